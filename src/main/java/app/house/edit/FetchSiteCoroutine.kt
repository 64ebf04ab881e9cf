/*
 * Loads the sites for the currently stored city id and publishes them to the site list.
 */
package app.house.edit

class FetchSiteCoroutine(
    private val viewModel: HouseEditViewModel
) {

    suspend fun fetch() {
        viewModel.siteList.value = viewModel.cityUseCase.getSiteByCityId(viewModel.houseData.cityId)
    }

}
