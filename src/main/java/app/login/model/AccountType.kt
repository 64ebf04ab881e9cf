/*
 * Lists three account kinds, and the declaration order sets each ordinal, so CELLPHONE is 0.
 */
package app.login.model

enum class AccountType {
    CELLPHONE,
    EMAIL,
    FACEBOOK
}
