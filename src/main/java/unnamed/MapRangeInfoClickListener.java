package unnamed;

import android.view.View;


import app.map.info2.MapHistoryViewModel;
import app.map.info2.OnFollowClickCoroutine;
import com.app.realestate.ui.map.model.MapEvent;
import com.privovio.realestate.ui.map.info.MapRangeInfoActivity;

import f.j.a.a;

/**
 * One listener shared by three controls of the range info screen. The action picks the behaviour,
 * and the host must be a MapRangeInfoActivity.
 */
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
                    // Any action other than 0, 1 or 2 throws a NullPointerException.
                    throw null;
                }
                a.b(3, ((MapRangeInfoActivity) host).tag, "followButton click.");
                MapHistoryViewModel mapHistoryViewModel = ((MapRangeInfoActivity) host).getHistoryViewModel();
                a.b(3, mapHistoryViewModel.tag, "onFollowClick");
                // The follow request is launched only for a logged-in user. Otherwise a
                // LoginRequired event is posted instead.
                if (mapHistoryViewModel.userUseCase.hasSavedLocation()) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(mapHistoryViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new OnFollowClickCoroutine(mapHistoryViewModel, null));
                } else {
                    mapHistoryViewModel.eventData.setValue(MapEvent.LoginRequired.INSTANCE);
                }
                return;
            }
            MapRangeInfoActivity.bindingOf((MapRangeInfoActivity) host).constraintLayout.bottomSheetBehavior.k0(0);
            MapRangeInfoActivity.bindingOf((MapRangeInfoActivity) host).headerLayout.i(true);
            return;
        }
        ((MapRangeInfoActivity) host).onBackPressed();
    }
}
