/*
 * Fetches all cities and publishes them through the view model's mutableCities.
 */
package app.edit.house

class GetCityCoroutine(private val vm:EditMyHouseViewModel) {
    suspend fun execute(){
        vm.mutableCities.value =vm.cityUseCase.getAllCities()
    }
}
