/*
 * Loads the roads for the currently stored site id and publishes them to the road list.
 */
package app.house.edit

class FetchRoadCoroutine(
    private val viewModel: HouseEditViewModel
) {

    suspend fun fetch() {
        viewModel.roadList.value =
            viewModel.cityUseCase.getRoadBySiteId(viewModel.houseData.siteId)
    }

}
