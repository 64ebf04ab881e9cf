/*
 * Deletes the user's saved house. For a logged-in member the building is removed on the server
 * first, and the local house is cleared only if that succeeds. A guest's house is cleared locally
 * only. The outcome goes to the view model as a (success, houseId) pair in mutableSaveResult,
 * while mutableLoading covers the server call.
 */
package app.edit.house

import com.privovio.realestate.model.network.model.PostQueryUserBuilding

class DeleteHouseDataCoroutine(private val vm:EditMyHouseViewModel) {

    suspend fun execute(){
        val houseId = vm.houseData.buildingsId ?: ""
        // Without a member logged in, only local settings are cleared and the server delete is
        // skipped.
        if (!vm.userUseCase.isMemberLoggedIn()) {
            clearHouseAndSettingData(houseId)
        }
        else{
            vm.mutableLoading.value = true
            val useCase = vm.mapHouseUseCase
            useCase.logd("deleteMyHouse:$houseId")
            val result = useCase.repository.removeUserBuilding(PostQueryUserBuilding(houseId))
            // On failure the local house is kept, and loading is reset before the early return so
            // it does not stay true.
            if (result.isFailure) {
                vm.logw("刪除失敗")
                vm.mutableSaveResult.value = Pair(false, houseId)
                vm.mutableLoading.value = false
                return
            }

            clearHouseAndSettingData(houseId)
            vm.mutableLoading.value = false
        }
    }

    private suspend fun clearHouseAndSettingData(houseId: String){
        vm.userUseCase.clearMyHouse()
        vm.mutableSaveResult.value = Pair(true, houseId)
    }
}
