/*
 * Fetches the user's map filter, then asks the use case to add a radius follow for the current map
 * data. The outcome is posted to eventData as either a success carrying the follow's alias or an
 * error carrying a network-error message.
 */
package app.map.info2

import app.community.model.SearchResult
import app.logging.writeLog
import com.privovio.realestate.R
import android.util.Log

//加入半徑關注
class OnFollowClickCoroutine(private val viewModel: MapHistoryViewModel) {
    suspend operator fun invoke(){
        val useCase = viewModel.mapHouseUseCase
        val mapData = viewModel.mapData
        //取得用戶的篩選器設定
        val filterModel = viewModel.userUseCase.getMapFilter()

        useCase.addRadiusFollow(mapData, filterModel).onSuccess {
            // A null success value makes the non-null assertion throw, and that exception
            // propagates out of invoke.
            viewModel.eventData.value = SearchResult.RadiusFollowSuccess(it!!.meta.alias)
        }.onFailure {
            writeLog(Log.WARN, viewModel.logTag, it)
            // Every failure, whatever its cause, is logged and reported with the same
            // network-error string.
            val msg = viewModel.context.getString(R.string.network_error)
            viewModel.eventData.value = SearchResult.ErrorWithMessage(msg)
        }

    }
}
