/*
 * Sends a follow request for the given account and reports the outcome through mutableState:
 * success posts ApartmentFollowSuccess carrying the response's meta alias, failure logs the
 * exception and posts a localized network-error message.
 */
package app.tutorial.login

import com.privovio.realestate.R
import com.privovio.realestate.model.network.model.PostApartmentFollow
import com.privovio.realestate.model.network.model.ResponseGetFollow
import forum.article.ForumState
import app.log.Logger
import android.util.Log

suspend fun TutorialLoginViewModel.followApartment(account: String) {
    mapHouseUseCase.repository.addApartmentFollow(PostApartmentFollow(account)).run {
        // Success means no exception; the value is then cast to ResponseGetFollow.ApartmentItem,
        // so a successful result must be of that type.
        val exception = this.exceptionOrNull()
        if (exception == null) {
            val meta = (this.getOrNull() as ResponseGetFollow.ApartmentItem).meta
            // postValue lets this run off the main thread.
            mutableState.postValue(
                ForumState.ApartmentFollowSuccess(meta.alias)
            )
        } else {
            Logger.log(Log.WARN, TAG, exception)
            val networkError = context.getString(R.string.network_error)
            mutableState.postValue(ForumState.ErrorWithMessage(networkError))
        }
    }
}
