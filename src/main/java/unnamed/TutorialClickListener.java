/*
 * Drives the clicks of the map tutorial in a TutorialMapActivity, and the action code picks the
 * step. Action 0 finds the user's location when the location permissions are held and otherwise
 * requests them with request code 3. Action 1 finishes the price step by swapping step 1's image
 * for step 2's and enabling the community layout. Action 2 moves to step 3 and switches the map to
 * apartment-complex mode: it restyles the switch, clears the clusters, recentres the map and
 * installs a fresh CommunityClusterManager. Other codes end in throw null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import domain.source.MapDisplayMode;
import app.analytics.newbie.NewbieMapAptClickEvent;
import app.analytics.newbie.NewbieMapPriceClickEvent;
import app.tracking.AnalyticsTracker;
import app.map.renderer.CommunityClusterManager;
import com.privovio.realestate.databinding.TutorialMapBinding;
import app.community.model.MapUiState;
import app.map.overlay.animation.MapOverlayAnimator;
import app.tutorial.map.MapPermissions;
import com.privovio.realestate.R;
import com.privovio.realestate.ui.tutorial.map.TutorialMapActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;

import permissions.dispatcher.PermissionUtils;

import java.util.Arrays;
import app.log.Logger;
import android.util.Log;

public final class TutorialClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    public TutorialClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        int i = action;
        if (i != 0) {
            // lookupVisible starts at 1 and is read only in the action 2 branch.
            int lookupVisible = 1;
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                Logger.log(Log.DEBUG, ((TutorialMapActivity) host).tag, "communityConstraintLayout click.");
                AnalyticsTracker.track(new NewbieMapAptClickEvent());
                TutorialMapActivity activity = (TutorialMapActivity) host;
                MapUiState.Idle idle = MapUiState.Idle.INSTANCE;
                // mapUiState becomes Idle before any view changes, and the same Idle instance is
                // passed to setMapCenter further down.
                activity.mapUiState = idle;
                View imageView = TutorialMapActivity.bindingOf((TutorialMapActivity) host).includeMap.step2ImageView;
                imageView.setVisibility(View.GONE);
                imageView = TutorialMapActivity.bindingOf((TutorialMapActivity) host).includeMap.step3ImageView;
                imageView.setVisibility(View.VISIBLE);
                ViewGroup constraintLayout = TutorialMapActivity.bindingOf((TutorialMapActivity) host).includeMap.communityConstraintLayout;
                // This disables the community layout again, undoing the setEnabled(true) of action
                // 1.
                constraintLayout.setEnabled(false);
                TutorialMapActivity tutorial = (TutorialMapActivity) host;
                AnalyticsTracker.trackMapSwitch(MapDisplayMode.APARTMENT_COMPLEX);
                TutorialMapBinding binding = tutorial.binding;
                constraintLayout = binding.includeMap.communityConstraintLayout;
                // The switch's background, icon and title are replaced in turn, and each is read
                // fresh from tutorial.binding.
                constraintLayout.setBackground(ContextCompat.getDrawable(tutorial, R.drawable.ic_btn_change_bl));
                binding = tutorial.binding;
                binding.includeMap.switchIconImageView.setImageResource(R.drawable.icon_change_bl);
                binding = tutorial.binding;
                TextView textView = binding.includeMap.switchTitleTextView;
                textView.setText(tutorial.getString(R.string.main_map_average));
                binding = tutorial.binding;
                View frameLayout = binding.includeMap.lookupFrameLayout;
                // lookupVisible stays 1 only when the lookup panel is showing.
                if (frameLayout.getVisibility() != View.VISIBLE) {
                    lookupVisible = 0;
                }
                // The tip is shown only while the lookup panel is hidden
                if (lookupVisible == 0) {
                    binding = tutorial.binding;
                    View tipTextView = binding.includeMap.communityTipTextView;
                    tipTextView.setVisibility(View.VISIBLE);
                }
                binding = tutorial.binding;
                frameLayout = binding.includeMap.lookupFrameLayout;
                frameLayout.setVisibility(View.GONE);
                // The old manager's items are cleared and cluster() redraws the now empty set
                // before the manager is replaced below; a null manager skips both steps.
                com.google.maps.android.clustering.ClusterManager clusterManager = tutorial.clusterManager;
                if (clusterManager != null) {
                    clusterManager.clearItems();
                }
                clusterManager = tutorial.clusterManager;
                if (clusterManager != null) {
                    clusterManager.cluster();
                }
                Circle circle = tutorial.mapCircle;
                if (circle != null) {
                    // If a circle has been drawn, the view model recentres on its centre and
                    // radius at the current zoom level; if not, the map stays where it is.
                    tutorial.getMapViewModel().setMapCenter(circle.getCenter(), tutorial.zoomLevel, circle.getRadius(), true, MapUiState.Idle.INSTANCE);
                }
                GoogleMap google = tutorial.googleMap;
                if (google != null) {
                    // The new CommunityClusterManager keeps the activity's camera idle listener
                    // and its cluster and item click listeners, and it is set as the map's camera
                    // idle listener so it sees camera moves. Without a map none of this runs, and
                    // tutorial.clusterManager keeps the old manager.
                    CommunityClusterManager communityClusterManager = new CommunityClusterManager(tutorial, google);
                    tutorial.clusterManager = communityClusterManager;
                    CommunityClusterManager.CameraIdleListener listener = tutorial.cameraIdleListener;
                    communityClusterManager.cameraIdleListener = listener;
                    clusterManager = tutorial.clusterManager;
                    com.google.maps.android.clustering.ClusterManager.OnClusterClickListener clusterClickListener = tutorial.clusterClickListener;
                    clusterManager.setOnClusterClickListener(clusterClickListener);
                    clusterManager = tutorial.clusterManager;
                    com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener clusterItemClickListener = tutorial.clusterItemClickListener;
                    clusterManager.setOnClusterItemClickListener(clusterItemClickListener);
                    google.setOnCameraIdleListener(tutorial.clusterManager);
                }
                MapOverlayAnimator mapOverlayAnimator = tutorial.mapOverlayAnimator;
                if (mapOverlayAnimator != null) {
                    // hideFilterView runs only if an animator has already been created.
                    mapOverlayAnimator.hideFilterView();
                }
                return;
            }
            AnalyticsTracker.track(new NewbieMapPriceClickEvent());
            View imageView2 = TutorialMapActivity.bindingOf((TutorialMapActivity) host).includeMap.step1ImageView;
            imageView2.setVisibility(View.GONE);
            imageView2 = TutorialMapActivity.bindingOf((TutorialMapActivity) host).includeMap.step2ImageView;
            imageView2.setVisibility(View.VISIBLE);
            ViewGroup constraintLayout2 = TutorialMapActivity.bindingOf((TutorialMapActivity) host).includeMap.communityConstraintLayout;
            // Action 2 later disables this same layout again.
            constraintLayout2.setEnabled(true);
            return;
        }
        Logger.log(Log.DEBUG, ((TutorialMapActivity) host).tag, "location_imageView click");
        TutorialMapActivity activity = (TutorialMapActivity) host;
        String[] locationPermissions = MapPermissions.locationPermissions;
        // The check receives a copy of the shared locationPermissions array; on the request path
        // the array itself is passed, and the result comes back to the activity under request code
        // 3.
        if (PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(locationPermissions, locationPermissions.length))) {
            activity.findMyLocation();
        } else {
            ActivityCompat.requestPermissions(activity, MapPermissions.locationPermissions, 3);
        }
    }
}
