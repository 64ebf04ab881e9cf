/*
 * Loads the user's map filter from the use case and publishes it to filterModelData.
 */
package app.map.info2

//向後端抓用戶在地圖的篩選器設定
class FetchUserFilterCoroutine(private val viewModel: MapHistoryViewModel){
    suspend operator fun invoke(){
        viewModel.filterModelData.value = viewModel.userUseCase.getMapFilter()
    }
}
