/*
 * Closed set of two singleton sort options, NewestSort and OldestSort.
 */
package app.filter.option

sealed class FilterSort {
    object NewestSort : FilterSort()
    object OldestSort : FilterSort()
}
