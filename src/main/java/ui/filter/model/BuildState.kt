/*
 * Six build-state choices with int values 1 to 6, where Any takes 5 rather than 1.
 */
package ui.filter.model

sealed class BuildState(val value: Int) : java.io.Serializable {
    object Completed : BuildState(1)
    object UnderConstruction : BuildState(2)
    object Planned : BuildState(3)
    object Resale : BuildState(4)
    object Any : BuildState(5)
    object Other : BuildState(6)
}
