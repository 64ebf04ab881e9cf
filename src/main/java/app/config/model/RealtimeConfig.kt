/*
 * Holds the regular and VIP realtime WebSocket URLs as a value object. equals compares both
 * strings, and hashCode folds them with multiplier 31, so configs with the same two URLs are
 * interchangeable as map keys.
 */
package app.config.model

class RealtimeConfig(
    val realtimeWebSocketUrl: String,
    val vipRealtimeWebSocketUrl: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RealtimeConfig) return false

        if (realtimeWebSocketUrl != other.realtimeWebSocketUrl) return false
        if (vipRealtimeWebSocketUrl != other.vipRealtimeWebSocketUrl) return false

        return true
    }

    /**
     * For example, the hash is 31 times the regular URL's hash plus the VIP URL's hash.
     */
    override fun hashCode(): Int {
        var result = realtimeWebSocketUrl.hashCode()
        result = 31 * result + vipRealtimeWebSocketUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "RealtimeConfig(" +
            "realtimeWebSocketUrl=$realtimeWebSocketUrl, " +
            "vipRealtimeWebSocketUrl=$vipRealtimeWebSocketUrl)"
    }
}
