/*
 * Handles taps on MainActivity's navigation and menu views, and the action code picks the handler.
 * Actions 0 to 3 open home, map, estate and account, with 1 to 3 first tracking the tab. Action 4
 * builds a short dynamic link for the map's current circle and shares it, 5 opens the login dialog
 * and 6 opens the follow screen. Codes 1 and 4 need the MapFragment found by its class simple name
 * as tag and do nothing further without it. Other codes end in throw null.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import f.a.b.x0.e.e.login.LoginFrom;
import app.analytics.navigation.NavigationTab;
import app.tracking.AnalyticsTracker;
import app.map.info.MapViewModel;
import app.map.info.ShareFailureListener;
import app.map.info.ShareLocationListener;
import app.community.model.MapUiState;
import app.map.DynamicLinkConfigurer;
import app.map.RelativeTimeFormatter;
import com.privovio.realestate.MainActivity;
import com.privovio.realestate.R;
import com.privovio.realestate.ui.map.MapFragment;
import com.privovio.realestate.ui.map.model.MapData;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.dynamiclinks.ktx.FirebaseDynamicLinksKt;
import com.google.firebase.ktx.Firebase;


import java.util.Arrays;
import app.log.Logger;
import android.util.Log;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    public MainMenuClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0:
                MainActivity.openHomeFromMenu((MainActivity) host);
                return;
            case 1: {
                AnalyticsTracker.trackTab(NavigationTab.MAP);
                Fragment fragment = ((MainActivity) host).getSupportFragmentManager().findFragmentByTag(MapFragment.class.getSimpleName());
                // With no map fragment, openMapSwitch is skipped, but the tab event above has
                // already been tracked.
                if (fragment != null && (fragment instanceof MapFragment)) {
                    MapUiState mapSwitchType = ((MapFragment) fragment).mapSwitchType;
                    MainActivity.openMapSwitch((MainActivity) host, mapSwitchType);
                }
                return;
            }
            case 2:
                AnalyticsTracker.trackTab(NavigationTab.ESTATE);
                MainActivity.openEstate((MainActivity) host);
                return;
            case 3:
                AnalyticsTracker.trackTab(NavigationTab.ACCOUNT);
                MainActivity.openAccount((MainActivity) host);
                return;
            case 4: {
                Logger.log(Log.DEBUG, ((MainActivity) host).tag, "shareImageView click.");
                Fragment fragment = ((MainActivity) host).getSupportFragmentManager().findFragmentByTag(MapFragment.class.getSimpleName());
                if (fragment != null && (fragment instanceof MapFragment)) {
                    MapFragment mapFragment = (MapFragment) fragment;
                    Logger.log(Log.DEBUG, mapFragment.TAG, "shareLocationClick.");
                    MapViewModel mapViewModel = mapFragment.getViewModel();
                    Logger.log(Log.DEBUG, mapViewModel.logTag, "shareLocation");
                    MapData mapData = mapViewModel.mapData.getValue();
                    // mapData is the LiveData's current value; until it has one, the tap only logs
                    // and no link request is sent.
                    if (mapData != null) {
                        LatLng latLng = mapData.getLatLng();
                        double radius = mapData.getCircleMeters();
                        RelativeTimeFormatter utils = mapViewModel.utils;
                        String format = utils.context.getString(R.string.dynamic_link);
                        // The dynamic_link resource is a format string filled with latitude,
                        // longitude and radius in that order; Arrays.copyOf only copies the
                        // three-element array.
                        String link = String.format(format,
                                Arrays.copyOf(new Object[]{Double.valueOf(latLng.latitude),
                                Double.valueOf(latLng.longitude), Double.valueOf(radius)}, 3));
                        // The domain and the iOS bundle id also come from string resources and go
                        // with the link into DynamicLinkConfigurer.
                        String domain = utils.context.getString(R.string.dynamic_link_domain);
                        String bundleId = utils.context.getString(R.string.ios_bundleId);
                        // shortLinkAsync returns a Task, so the result arrives later:
                        // ShareLocationListener gets the short link on success and
                        // ShareFailureListener gets the error, and both hold the view model.
                        FirebaseDynamicLinksKt.shortLinkAsync(FirebaseDynamicLinksKt.getDynamicLinks(Firebase.INSTANCE),
                                new DynamicLinkConfigurer(link, domain, bundleId))
                                .addOnSuccessListener(new ShareLocationListener(mapViewModel))
                                .addOnFailureListener(new ShareFailureListener(mapViewModel));
                    }
                }
                return;
            }
            case 5:
                Logger.log(Log.DEBUG, ((MainActivity) host).tag, "login click.");
                AnalyticsTracker.trackLoginClick(LoginFrom.HAMBURGER);
                ((MainActivity) host).showLoginDialog();
                return;
            case 6:
                Logger.log(Log.DEBUG, ((MainActivity) host).tag, "followMenuLayout click.");
                MainActivity.openFollow((MainActivity) host);
                return;
            default:
                throw null;
        }
    }
}
