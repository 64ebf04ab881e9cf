/*
 * Loads all cities and publishes them to the view model's city list.
 */
package app.house.edit

class FetchCityCoroutine(
    private val viewModel: HouseEditViewModel
) {

    suspend fun fetch() {
        viewModel.cityList.value = viewModel.cityUseCase.getAllCities()
    }

}
