/*
 * Two singleton options, NoneChoice and AnyChoice, in a closed hierarchy.
 */
package app.filter.option

sealed class FilterChoice {
    object NoneChoice : FilterChoice()
    object AnyChoice : FilterChoice()
}
