/*
 * Models the app's usage state as a sealed hierarchy of five subclasses, each with a fixed code:
 * UpdateRequired -1, SuggestUpdate -2, Maintenance 0, Usable 1 and UnderReview 2. Every subclass
 * takes an announcement and also has a no-argument constructor that uses an empty string. Equality
 * needs the same runtime class, code and announcement, so callers can compare statuses by value or
 * branch on subclasses with an exhaustive when.
 */
package app.config.model

/**
 * 使用狀態
 *
 * @param code 代號
 * @param announcement 公告訊息
 */
sealed class AppStatus(
    val code: Long,
    val announcement: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps, for example, Usable("x") and UnderReview("x") unequal
        // even before the codes are checked.
        if (other == null || this::class.java != other::class.java) return false

        other as AppStatus

        if (code != other.code) return false
        if (announcement != other.announcement) return false

        return true
    }

    override fun hashCode(): Int {
        // Only the announcement is hashed. This still agrees with equals, but Usable("x") and
        // Maintenance("x") share a hash.
        return announcement.hashCode()
    }

    /**
     * The when is exhaustive over the sealed subclasses, and the printed names differ from the
     * class names; for example, Maintenance prints as IsInMaintain.
     */
    override fun toString(): String = when (this) {
        is UpdateRequired -> "NeedUpdate(announcement=$announcement)"
        is SuggestUpdate -> "SuggestUpdate(announcement=$announcement)"
        is Maintenance -> "IsInMaintain(announcement=$announcement)"
        is Usable -> "CanUse(announcement=$announcement)"
        is UnderReview -> "IsUnderReview(announcement=$announcement)"
    }

    /**
     * 更新 App
     */
    class UpdateRequired(announcement: String) : AppStatus(
        code = -1,
        announcement = announcement
    ) {
        /**
         * The no-argument form gives an empty announcement; the code stays -1 either way.
         */
        constructor() : this(announcement = "")
    }

    /**
     * 建議更新 App
     */
    class SuggestUpdate(announcement: String) : AppStatus(
        code = -2,
        announcement = announcement
    ) {
        constructor() : this(announcement = "")
    }

    /**
     * 目前可以使用
     */
    class Usable(announcement: String) : AppStatus(
        code = 1,
        announcement = announcement
    ) {
        constructor() : this(announcement = "")
    }

    /**
     * 審核中
     */
    class UnderReview(announcement: String) : AppStatus(
        code = 2,
        announcement = announcement
    ) {
        constructor() : this(announcement = "")
    }

    /**
     * App 目前正值維護狀態
     */
    class Maintenance(announcement: String) : AppStatus(
        code = 0,
        announcement = announcement
    ) {
        /**
         * As with the other subclasses, this is the empty-announcement form with code 0.
         */
        constructor() : this(announcement = "")
    }
}
