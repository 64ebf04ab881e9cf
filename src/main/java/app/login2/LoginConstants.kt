/*
 * Declares LoginConstants, a class with no members or behaviour.
 */
package app.login2

class LoginConstants
