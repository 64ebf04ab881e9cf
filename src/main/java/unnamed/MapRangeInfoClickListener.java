/*
 * Handles three buttons on a MapRangeInfoActivity, chosen by action code. Action 0 goes back, 1
 * scrolls the result list to its top, and 2 handles a follow click through the
 * MapHistoryViewModel. Any other code ends in throw null.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.map.info2.MapHistoryViewModel;
import app.map.info2.OnFollowClickCoroutine;
import app.community.model.SearchResult;
import com.privovio.realestate.ui.map.info.MapRangeInfoActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.log.Logger;
import android.util.Log;

public final class MapRangeInfoClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    public MapRangeInfoClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        int i = action;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                Logger.log(Log.DEBUG, ((MapRangeInfoActivity) host).tag, "followButton click.");
                MapHistoryViewModel mapHistoryViewModel = ((MapRangeInfoActivity) host).getViewModel();
                Logger.log(Log.DEBUG, mapHistoryViewModel.getLogTag(), "onFollowClick");
                // The follow request is launched only for a logged-in user. Otherwise Finished is
                // posted, which RangeInfoStateObserver answers by opening the login.
                if (mapHistoryViewModel.userUseCase.isMemberLoggedIn()) {
                    // The coroutine runs in the view model's scope with an empty context and
                    // default start, so it is cancelled when the view model is cleared, not with
                    // the activity; the lambda ignores the scope and hands only the continuation
                    // to OnFollowClickCoroutine.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(mapHistoryViewModel), EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT, (scope, continuation) -> new OnFollowClickCoroutine(mapHistoryViewModel).invoke(continuation));
                } else {
                    // setValue must run on the main thread, and that holds here because click
                    // callbacks are delivered there.
                    mapHistoryViewModel.eventData.setValue(SearchResult.Finished.INSTANCE);
                }
                return;
            }
            // scrollToPosition jumps straight to the first item without animation.
            MapRangeInfoActivity.bindingOf((MapRangeInfoActivity) host).recyclerView.scrollToPosition(0);
            return;
        }
        ((MapRangeInfoActivity) host).onBackPressed();
    }
}
