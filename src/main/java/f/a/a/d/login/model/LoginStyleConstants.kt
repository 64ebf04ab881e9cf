/*
 * Declares an empty class; it holds no constants or other members.
 */
package f.a.a.d.login.model

class LoginStyleConstants
