/*
 * Map filter settings; the two build fields may be null, while floor and both parking fields have
 * non-null defaults.
 */
package ui.filter.model

data class FilterModel(
    val buildState: BuildState? = null,
    val buildAge: BuildAge? = null,
    val buildFloor: BuildFloor = BuildFloor.Basement,
    val parkSpace: ParkSpace = ParkSpace.None,
    val specialTrans: ParkSpace = ParkSpace.None,
) : java.io.Serializable {

    /**
     * True only when every field still holds its constructor default.
     */
    fun isDefault(): Boolean =
            buildState == null
                    && buildAge == null
                    && buildFloor == BuildFloor.Basement
                    && parkSpace == ParkSpace.None
                    && specialTrans == ParkSpace.None

}
