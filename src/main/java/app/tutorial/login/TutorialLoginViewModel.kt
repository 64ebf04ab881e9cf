/*
 * Holds the tutorial login screen's state: followApartment writes to mutableState, and state
 * exposes the same object read-only as LiveData.
 */
package app.tutorial.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.livedata.MultiObserverLiveEvent
import app.realestate.usecase.MapHouseUseCase
import forum.article.ForumState

class TutorialLoginViewModel(
    val context: Application,
    val mapHouseUseCase: MapHouseUseCase
) : AndroidViewModel(context) {
    /**
     * Log tag used by followApartment.
     */
    val TAG = TutorialLoginViewModel::class.java.simpleName

    val mutableState = MultiObserverLiveEvent<ForumState>()
    val state: LiveData<ForumState> = mutableState

}
