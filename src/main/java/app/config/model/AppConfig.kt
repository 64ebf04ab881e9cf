/*
 * Bundles status, API, realtime and chat settings into one value object. equals and hashCode
 * delegate to each part's own methods, so two AppConfigs match only when all four nested parts
 * match by their own rules.
 */
package app.config.model

class AppConfig(
    val appStatus: AppStatus,
    val apiConfig: ApiConfig,
    val realtimeConfig: RealtimeConfig,
    val chatConfig: ChatConfig
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppConfig) return false

        if (appStatus != other.appStatus) return false
        if (apiConfig != other.apiConfig) return false
        if (realtimeConfig != other.realtimeConfig) return false
        if (chatConfig != other.chatConfig) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appStatus.hashCode()
        result = 31 * result + apiConfig.hashCode()
        result = 31 * result + realtimeConfig.hashCode()
        result = 31 * result + chatConfig.hashCode()
        return result
    }

    /**
     * Each nested part prints through its own toString, giving the full tree on one line.
     */
    override fun toString(): String {
        return "AppConfig(" +
            "appStatus=$appStatus, " +
            "apiConfig=$apiConfig, " +
            "realtimeConfig=$realtimeConfig, " +
            "chatConfig=$chatConfig)"
    }
}
