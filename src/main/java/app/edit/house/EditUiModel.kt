/*
 * Holds the edit-house form state as an immutable value, which the dialog listeners replace with
 * copy() instead of mutating.
 */
package app.edit.house

/**
 * Each *DialogSingleChoice is a row position. City, site and road default to 0, while build type,
 * park type and org default to null, which the click listeners show as row 0.
 */
data class EditUiModel(
        val pings: Double = 0.0,
        val price: Int = 0,
        val cityDialogSingleChoice: Int = 0,
        val cityDialogString: String = "",
        val siteDialogSingleChoice: Int = 0,
        val siteDialogString: String = "",
        val roadDialogSingleChoice: Int = 0,
        val roadDialogString: String = "",
        val address: String = "",
        val purchaseDate: String? = null,
        val buildDate: String? = null,
        val buildTypeDialogSingleChoice: Int? = null,
        val buildTypeDialogString: String = "",
        val totalFloor: Int? = null,
        val floor: Int? = null,
        val formatHouse: Int? = null,
        val formatLiving: Int? = null,
        val formatBath: Int? = null,
        val parkTypeDialogSingleChoice: Int? = null,
        val parkTypeDialogString: String = "",
        val orgDialogSingleChoice: Int? = null,
        val orgDialogString: String = ""
)
