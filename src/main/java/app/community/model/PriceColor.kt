/*
 * A sealed root for price colours; its subclasses must be declared in the same package and module.
 */
package app.community.model

sealed class PriceColor
