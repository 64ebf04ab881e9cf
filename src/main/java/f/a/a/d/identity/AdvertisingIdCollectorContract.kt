/*
 * Declares one action that collects an identifier and returns nothing.
 */
package f.a.a.d.identity

interface AdvertisingIdCollectorContract {

    fun collectId()
}
