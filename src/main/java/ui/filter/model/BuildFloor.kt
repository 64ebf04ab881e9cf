/*
 * Six floor choices with int values 1 to 6; Basement is the FilterModel default.
 */
package ui.filter.model

sealed class BuildFloor(val value: Int) : java.io.Serializable {
    object Any : BuildFloor(1)
    object LowFloor : BuildFloor(2)
    object MidFloor : BuildFloor(3)
    object HighFloor : BuildFloor(4)
    object TopFloor : BuildFloor(5)
    object Basement : BuildFloor(6)
}
