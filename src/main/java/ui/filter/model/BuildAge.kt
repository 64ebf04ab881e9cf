/*
 * Five build-age choices, each carrying the int value used in filter comparisons.
 */
package ui.filter.model

sealed class BuildAge(val value: Int) : java.io.Serializable {
    object Any : BuildAge(1)
    object Years5 : BuildAge(2)
    object Years10 : BuildAge(3)
    object Years20 : BuildAge(4)
    object Over30 : BuildAge(5)
}
