/*
 * Pairs a success flag with the AppConfig a fetch produced, compared by value over both fields.
 */
package app.config.fetch

import app.config.model.AppConfig

class FetchResult(
    val isSuccess: Boolean,
    val appConfig: AppConfig
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchResult) return false

        if (isSuccess != other.isSuccess) return false
        if (appConfig != other.appConfig) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts at 1 or 0 from isSuccess, then the config hash is folded in with the 31
        // multiplier.
        var result = if (isSuccess) 1 else 0
        result = 31 * result + appConfig.hashCode()
        return result
    }

    override fun toString(): String {
        return "FetchAndActivateResult(isSuccess=$isSuccess, appConfig=$appConfig)"
    }
}
