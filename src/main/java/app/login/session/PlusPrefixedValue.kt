/*
 * Adds a leading + unless one is present: "12" gives "+12", and "+12" stays as it is.
 */
package app.login.session

class PlusPrefixedValue(private val phone: String) : Function0<String> {
    override fun invoke(): String =
        if (phone.startsWith("+")) phone else "+$phone"
}
