/*
 * Stores each FilterModel field as its integer value under the keys GetMapFilterSuspend reads.
 * Every key gets its own editor and apply call, so the five keys are committed separately rather
 * than as one batch.
 */
package app.realestate.usecase

import ui.filter.model.FilterModel

class SaveMapFilterSuspend(
    private val useCase: AppSettings,
    private val mapFilter: FilterModel
) {

    suspend operator fun invoke() {
        // A null buildState is saved as -1, which the reader treats as unset and so keeps its
        // default.
        if (this.mapFilter.buildState != null) {
            val type = this.mapFilter.buildState.value
            val editor = this.useCase.localPrefs.preferences.edit()
            editor.putInt("filter_build_type", type)
            editor.apply()
        } else {
            val editor = this.useCase.localPrefs.preferences.edit()
            editor.putInt("filter_build_type", -1)
            editor.apply()
        }

        if (this.mapFilter.buildAge != null) {
            val age = this.mapFilter.buildAge.value
            val editor = this.useCase.localPrefs.preferences.edit()
            editor.putInt("filter_build_age", age)
            editor.apply()
        } else {
            val editor = this.useCase.localPrefs.preferences.edit()
            editor.putInt("filter_build_age", -1)
            editor.apply()
        }

        // buildFloor, parkSpace and specialTrans have no null branch, and their values are written
        // directly.
        val floor = this.mapFilter.buildFloor.value
        val floorEditor = this.useCase.localPrefs.preferences.edit()
        floorEditor.putInt("filter_build_floor", floor)
        floorEditor.apply()

        val park = this.mapFilter.parkSpace.value
        val parkEditor = this.useCase.localPrefs.preferences.edit()
        parkEditor.putInt("filter_build_park", park)
        parkEditor.apply()

        val special = this.mapFilter.specialTrans.value
        val isSpecial = this.useCase.localPrefs.preferences.edit()
        isSpecial.putInt("filter_build_special", special)
        isSpecial.apply()
    }
}
