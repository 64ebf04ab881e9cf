/*
 * A one-argument Kotlin function that takes a FollowUIModel, opens a screen for it from
 * FollowActivity and returns Unit. Mode 0 handles an address click: it packs the item into a
 * FollowMapModel and starts FollowMapActivity. Mode 1 handles an item click. Items whose type is
 * MapUiState.Loading open MapRangeInfoActivity at the item's coordinates. Other items open
 * ForumActivity for the item's apartment and wait for a result. Both mode 1 paths track an
 * analytics event first and pass extra_result_is_disable_follow as true. Any other mode throws.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.privovio.realestate.ui.follow.FollowActivity;
import com.privovio.realestate.ui.follow.map.FollowMapActivity;
import com.privovio.realestate.ui.follow.map.model.FollowMapModel;
import com.privovio.realestate.ui.forum.ForumActivity;
import com.privovio.realestate.ui.map.info.MapRangeInfoActivity;
import com.google.android.gms.maps.model.LatLng;

import app.tracking.AnalyticsTracker;
import f.a.b.x0.e.e.track.TrackForumPageEnterEvent;
import f.a.b.x0.e.e.track.TrackScopeDetailEnterEvent;
import app.community.model.MapUiState;
import app.forum.follow.FollowUIModel;
import app.community.model2.ForumCommunity;
import app.util.extension.AndroidExtensionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FollowItemClickFunction extends Lambda implements Function1 {
    public final int mode;
    public final Object target;


    public FollowItemClickFunction(int mode, Object target) {
        // Declares an arity of 1 to the Kotlin Lambda base.
        super(1);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = mode;
        if (i == 0) {
            FollowUIModel item = (FollowUIModel) obj;
            AndroidExtensionKt.log2Console(3, ((FollowActivity) target).tag, "onAddressClick:" + item);
            Context context = ((FollowActivity) target);
            String apartmentId = item.getApartmentId();
            // A null apartment id becomes an empty string. The last argument is 0 for a Loading
            // item and 1 for any other type.
            FollowMapModel followMapModel = new FollowMapModel(item.getId(), apartmentId != null ? apartmentId : "", item.getLat(), item.getLng(), item.getRadius(), item.getNickname(), !Intrinsics.areEqual(item.getType(), MapUiState.Loading.INSTANCE) ? 1 : 0);
            Intent intent = new Intent(context, FollowMapActivity.class).putExtra("EXTRA_FOLLOW_KEY", followMapModel);
            context.startActivity(intent);
            return Unit.INSTANCE;
        } else if (i == 1) {
            FollowUIModel item = (FollowUIModel) obj;
            AndroidExtensionKt.log2Console(3, ((FollowActivity) target).tag, "onclick:" + item);
            FollowActivity activity = ((FollowActivity) target);
            AndroidExtensionKt.log2Console(3, activity.tag, "onFollowItemClick:" + item);
            // A Loading item at lat 25.0 and lng 121.5, for example, opens MapRangeInfoActivity
            // with LatLng(25.0, 121.5) under map_location.
            if (Intrinsics.areEqual(item.getType(), MapUiState.Loading.INSTANCE)) {
                AnalyticsTracker.instance.track(new TrackScopeDetailEnterEvent());
                LatLng latLng = new LatLng(item.getLat(), item.getLng());
                Intent intent = new Intent(activity, MapRangeInfoActivity.class).putExtra("map_location", latLng).putExtra("extra_result_is_disable_follow", true);
                activity.startActivity(intent);
            } else {
                AnalyticsTracker.instance.track(new TrackForumPageEnterEvent());
                String apartmentId = item.getApartmentId();
                // As in mode 0, a null apartment id is passed as an empty string.
                ForumCommunity forumCommunity = new ForumCommunity(apartmentId != null ? apartmentId : "", item.getNickname());
                Intent intent = new Intent(activity, ForumActivity.class).putExtra("FORUM_ID_EXTRA_KEY", forumCommunity).putExtra("extra_result_is_disable_follow", true);
                // Request code 99 marks this launch when its result comes back to FollowActivity.
                activity.startActivityForResult(intent, 99);
            }
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
