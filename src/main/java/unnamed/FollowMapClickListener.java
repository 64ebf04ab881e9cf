/*
 * Click listener for FollowMapActivity buttons: kind 0 closes the screen, and kind 1 opens a
 * detail screen chosen by the followed model's type.
 */
package unnamed;

import android.view.View;

import app.community.model2.ForumCommunity;
import com.privovio.realestate.ui.follow.map.FollowMapActivity;
import com.privovio.realestate.ui.follow.map.model.FollowMapModel;
import com.privovio.realestate.ui.forum.ForumActivity;
import com.privovio.realestate.ui.map.info.MapRangeInfoActivity;
import com.google.android.gms.maps.model.LatLng;
import app.log.Logger;
import android.util.Log;

public final class FollowMapClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public FollowMapClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            ((FollowMapActivity) this.target).finish();
        } else if (i == 1) {
            Logger.log(Log.DEBUG, ((FollowMapActivity) this.target).tag, "lookupButton click.");
            // A nonzero type opens the forum for the model's apartment id and nickname with
            // following disabled; type 0 opens the map range info screen at the model's latitude
            // and longitude.
            if (((FollowMapActivity) this.target).followMapModel.getType() != 0) {
                FollowMapActivity followMapActivity = (FollowMapActivity) this.target;
                // The model is read from the activity at click time, so a replaced followMapModel
                // is picked up on the next tap.
                ForumActivity.startWithFollowDisabled(followMapActivity, new ForumCommunity(followMapActivity.followMapModel.getApartmentId(), followMapActivity.followMapModel.getNickName()), true);
            } else {
                FollowMapActivity followMapActivity2 = (FollowMapActivity) this.target;
                FollowMapModel model = followMapActivity2.followMapModel;
                MapRangeInfoActivity.start(followMapActivity2, new LatLng(model.getLat(), model.getLng()), true);
            }
        } else {
            // Any kind besides 0 and 1 throws NullPointerException.
            throw null;
        }
    }
}
