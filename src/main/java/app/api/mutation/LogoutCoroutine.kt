/*
 * Logs out by calling clearMyHouse on the view model's userUseCase.
 */
package app.api.mutation

suspend fun MainViewModel.logout() {
    userUseCase.clearMyHouse()
}
