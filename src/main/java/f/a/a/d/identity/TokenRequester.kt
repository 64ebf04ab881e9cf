/*
 * Declares an asynchronous token request that delivers the token through a callback.
 */
package f.a.a.d.identity

interface TokenRequester {

    fun fetchToken(callback: (token: String) -> Unit)
}
