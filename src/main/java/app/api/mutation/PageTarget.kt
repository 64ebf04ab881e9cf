/*
 * Closed set of three tab destinations passed to MainViewModel.setTabItem.
 */
package app.api.mutation

sealed class PageTarget {
    object MainPage : PageTarget()
    object EstimatePage : PageTarget()
    object AccountPage : PageTarget()
}
