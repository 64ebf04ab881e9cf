/*
 * Declares how a login container swaps its back-press handler and shows loading.
 */
package f.a.a.d.login2

interface LoginContainerController {

    fun setBackPressHandler(backPressHandler: BackPressHandler?)

    fun getBackPressHandler(): BackPressHandler

    fun setLoading(isLoading: Boolean)

}
