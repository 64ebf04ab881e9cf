package app.edit.house

class GetRoadCoroutine(private val vm:EditMyHouseViewModel) {
    /**
     * siteIndex must lie within the site list; out of range, the lookup throws rather than falling
     * back.
     */
    suspend fun execute(){

        // Use the already loaded sites if present, otherwise load them for the city
        val siteId = vm.sites.value?.get(vm.uiModel.siteDialogSingleChoice)?.let {
            it.id
        } ?: vm.cityUseCase.getSiteByCityId(vm.houseData.cityId)[vm.uiModel.siteDialogSingleChoice].id

        vm.mutableRoads.value =  vm.cityUseCase.getRoadBySiteId(siteId)
    }
}
