/*
 * Loads the sites for the house's current cityId and publishes them through mutableSites.
 */
package app.edit.house

class GetSiteCoroutine(private val vm:EditMyHouseViewModel) {
    suspend fun execute(){
        vm.mutableSites.value =  vm.cityUseCase.getSiteByCityId(vm.houseData.cityId)
    }
}
