/*
 * Holds four server endpoint strings, regular and VIP, for ordinary and push traffic, as a value
 * object. equals compares all four fields, and hashCode folds the same four fields in declaration
 * order with multiplier 31, so equal configs always hash alike.
 */
package app.config.model

class ApiConfig(
    val serverUrl: String,
    val serverPushUrl: String,
    val vipServerUrl: String,
    val vipServerPushUrl: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiConfig) return false

        if (serverUrl != other.serverUrl) return false
        if (serverPushUrl != other.serverPushUrl) return false
        if (vipServerUrl != other.vipServerUrl) return false
        if (vipServerPushUrl != other.vipServerPushUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serverUrl.hashCode()
        result = 31 * result + serverPushUrl.hashCode()
        result = 31 * result + vipServerUrl.hashCode()
        result = 31 * result + vipServerPushUrl.hashCode()
        return result
    }

    /**
     * The output lists every field by name, which keeps logged configs readable.
     */
    override fun toString(): String {
        return "ApiConfig(serverUrl=$serverUrl, " +
            "serverPushUrl=$serverPushUrl, " +
            "vipServerUrl=$vipServerUrl, " +
            "vipServerPushUrl=$vipServerPushUrl)"
    }
}
