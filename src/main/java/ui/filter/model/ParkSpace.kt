/*
 * Two-state parking choice with None as 0; FilterModel also uses it for specialTrans.
 */
package ui.filter.model

sealed class ParkSpace(val value: Int) : java.io.Serializable {
    object Available : ParkSpace(1)
    object None : ParkSpace(0)
}
