/*
 * Rebuilds a FilterModel from integers under the keys SaveMapFilterSuspend writes. It starts from
 * a default FilterModel and replaces one field through copy for each key whose stored value is not
 * -1.
 */
package app.realestate.usecase

import ui.filter.model.BuildAge
import ui.filter.model.BuildFloor
import ui.filter.model.BuildState
import ui.filter.model.FilterModel
import ui.filter.model.ParkSpace

class GetMapFilterSuspend(
    private val useCase: AppSettings
) {
    suspend operator fun invoke(): FilterModel {
        var modelData = FilterModel()

        // -1 is the default for an absent key and is also what the saver stores for a null
        // buildState, so both cases keep the model's default.
        val buildState : Int = this.useCase.localPrefs.preferences.getInt("filter_build_type", -1)
        if (buildState != -1) {
            // Codes outside 1..5, such as 0 or 6, become Other.
            modelData = modelData.copy(buildState = when(buildState) {
                1 -> BuildState.Completed
                2 -> BuildState.UnderConstruction
                3 -> BuildState.Planned
                4 -> BuildState.Resale
                5 -> BuildState.Any
                else -> BuildState.Other
            })
        }

        val buildAge : Int = this.useCase.localPrefs.preferences.getInt("filter_build_age", -1)
        if (buildAge != -1) {
            // Any code other than 1..4 becomes Over30, so 5 and 0 both give Over30.
            modelData = modelData.copy(buildAge = when(buildAge) {
                1 -> BuildAge.Any
                2 -> BuildAge.Years5
                3 -> BuildAge.Years10
                4 -> BuildAge.Years20
                else -> BuildAge.Over30
            })
        }

        val buildFloor : Int = this.useCase.localPrefs.preferences.getInt("filter_build_floor", -1)
        if (buildFloor != -1) {
            // Unlisted codes fall through to Basement, for example 0 or 7.
            modelData = modelData.copy(buildFloor = when (buildFloor) {
                1 -> BuildFloor.Any
                2 -> BuildFloor.LowFloor
                3 -> BuildFloor.MidFloor
                4 -> BuildFloor.HighFloor
                5 -> BuildFloor.TopFloor
                else -> BuildFloor.Basement
            })
        }

        // Only 0 means None, and any other stored value except -1 means Available.
        val parkSpace : Int = this.useCase.localPrefs.preferences.getInt("filter_build_park", -1)
        if (parkSpace != -1) {
            modelData = modelData.copy(
                parkSpace = if (parkSpace == 0) ParkSpace.None else ParkSpace.Available
            )
        }

        val specialTrans : Int = this.useCase.localPrefs.preferences.getInt("filter_build_special", -1)
        if (specialTrans != -1) {
            modelData = modelData.copy(
                specialTrans = if (specialTrans == 0) ParkSpace.None else ParkSpace.Available
            )
        }

        return modelData
    }
}
