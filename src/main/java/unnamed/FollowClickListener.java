/*
 * Handles two click targets in FollowActivity: mode 0 finishes the activity, and mode 1 toggles
 * edit mode from the toolbar's edit text view. The toggle reads the toolbar label to learn the
 * current state and swaps it between the edit and complete strings. It then rebuilds the view
 * model's follow list with each item's edit flag flipped and posts the new list. Entering edit
 * mode resets the activity's deleteCount to zero, and leaving it reports that count as an
 * analytics event.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.privovio.realestate.R;
import com.privovio.realestate.ui.follow.FollowActivity;

import app.tracking.AnalyticsTracker;
import f.a.b.x0.e.e.track.TrackDeleteCountEvent;
import app.community.model.MapUiState;
import app.follow.FollowViewModel;
import app.forum.follow.FollowUIModel;
import app.params.QueryParams;
import app.util.extension.AndroidExtensionKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class FollowClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;


    public FollowClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        int i = mode;
        if (i != 0) {
            if (i == 1) {
                AndroidExtensionKt.log2Console(3, ((FollowActivity) target).tag, "toolbarEditTextView click.");


                TextView textView = FollowActivity.bindingOf((FollowActivity) target).toolbarEditTextView;
                // The label text sets the direction: a label that shows the edit string means edit
                // mode is being entered.
                if (Intrinsics.areEqual(textView.getText(), ((FollowActivity) target).getString(R.string.edit))) {
                    TextView textView2 = FollowActivity.bindingOf((FollowActivity) target).toolbarEditTextView;
                    textView2.setText(((FollowActivity) target).getString(R.string.complete));
                    ((FollowActivity) target).deleteCount = 0;
                } else {
                    TextView textView3 = FollowActivity.bindingOf((FollowActivity) target).toolbarEditTextView;
                    textView3.setText(((FollowActivity) target).getString(R.string.edit));
                    AnalyticsTracker tracker = AnalyticsTracker.instance;
                    // The count is sent as text, so 3 deletions become the pair items to "3".
                    String value = String.valueOf(((FollowActivity) target).deleteCount);
                    QueryParams event = new TrackDeleteCountEvent();
                    event.putPairs(new Pair<>("items", value));
                    tracker.track(event);
                }


                // The list toggle runs in both directions after the label change. The label and
                // the items' isEdit flags stay matched only if they matched before the click.
                FollowViewModel followViewModel = ((FollowActivity) target).getViewModel();
                AndroidExtensionKt.log2Console(3, followViewModel.tag, "onEditClick");
                // A null list leaves the items unchanged while the label still flips.
                List<FollowUIModel> listFollow = (List<FollowUIModel>) followViewModel.mutableFollows.getValue();
                if (listFollow != null) {
                    List<FollowUIModel> followList = new ArrayList<>();
                    // Rebuild every item with its edit flag toggled.
                    for (FollowUIModel followUIModel : listFollow) {
                        // Each field is copied into a new FollowUIModel with only isEdit inverted,
                        // and the whole new list then replaces the old one through setValue.
                        boolean isEdit = !followUIModel.isEdit();
                        String id = followUIModel.getId();
                        String nickname = followUIModel.getNickname();
                        double discrepancy = followUIModel.getDiscrepancy();
                        double pingPriceAverage = followUIModel.getPingPriceAverage();
                        String address = followUIModel.getAddress();
                        double lat = followUIModel.getLat();
                        double lng = followUIModel.getLng();
                        MapUiState type = followUIModel.getType();
                        boolean isNew = followUIModel.isNew();
                        int radius = followUIModel.getRadius();
                        double createdTime = followUIModel.getCreatedTime();
                        String apartmentId = followUIModel.getApartmentId();
                        followList.add(new FollowUIModel(id, nickname, discrepancy, pingPriceAverage, address, lat, lng,
                                type, isNew, isEdit, radius, createdTime, apartmentId));
                    }
                    followViewModel.mutableFollows.setValue(followList);
                    return;
                }
                return;
            }
            // Any mode other than 0 or 1 throws on click.
            throw null;
        }
        ((FollowActivity) target).finish();
    }
}
