/*
 * Holds the chat HTTP and WebSocket URLs for regular and VIP users as a value object. equals
 * checks all four strings, and hashCode folds the same four in declaration order with multiplier
 * 31, so the two stay consistent.
 */
package app.config.model

class ChatConfig(
    val chatUrl: String,
    val chatWsUrl: String,
    val vipChatUrl: String,
    val vipChatWsUrl: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatConfig) return false

        if (chatUrl != other.chatUrl) return false
        if (chatWsUrl != other.chatWsUrl) return false
        if (vipChatUrl != other.vipChatUrl) return false
        if (vipChatWsUrl != other.vipChatWsUrl) return false

        return true
    }

    /**
     * The field order matches equals and toString, so changing a field means updating all three
     * methods.
     */
    override fun hashCode(): Int {
        var result = chatUrl.hashCode()
        result = 31 * result + chatWsUrl.hashCode()
        result = 31 * result + vipChatUrl.hashCode()
        result = 31 * result + vipChatWsUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatConfig(chatUrl=$chatUrl, " +
            "chatWsUrl=$chatWsUrl, " +
            "vipChatUrl=$vipChatUrl, " +
            "vipChatWsUrl=$vipChatWsUrl)"
    }
}
