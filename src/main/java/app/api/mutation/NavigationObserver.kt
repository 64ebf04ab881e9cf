/*
 * Turns each TargetType value into a MainActivity action. Plain page targets call showPage with a
 * MapUiState or one of the go methods. The two community targets build a MapFragment from bundle
 * arguments and mark the map menu item as selected. WebView and Browser targets open a URL.
 * MapTarget posts a ShareBundle into the activity's view model instead of navigating. Null and any
 * unlisted TargetType fall to else and are ignored.
 */
package app.api.mutation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Observer
import com.privovio.realestate.MainActivity
import com.privovio.realestate.model.notification.TargetType
import com.privovio.realestate.model.share.ShareBundle
import com.privovio.realestate.ui.map.MapFragment
import com.google.android.gms.maps.model.LatLng
import app.community.model.MapUiState
import app.log.Logger
import android.util.Log

/**
 * Opens the screen that a [TargetType] points to.
 */
class NavigationObserver<T>(private val activity: MainActivity) : Observer<T?> {

    override fun onChanged(it: T?) {
        // The cast throws for any non-null value that is not a TargetType.
        val target = it as TargetType?
        when (target) {
            TargetType.MainPage -> activity.showPage(MapUiState.Loading)
            TargetType.EstimatePage -> activity.goEstimate()
            // SearchPage reuses the map page but with Dismissed, where MainPage uses Loading.
            TargetType.SearchPage -> activity.showPage(MapUiState.Dismissed)
            TargetType.AccountPage -> activity.goAccount()
            TargetType.EstimateEditPage -> activity.goEstimateEdit()
            TargetType.MapCommunityPage -> activity.showPage(MapUiState.Idle)
            is TargetType.MapCommunity -> {
                val aptId = target.aptid
                Logger.log(Log.DEBUG, activity.tag, "openCommunityById:$aptId")
                // The map state is set to Idle before the new fragment replaces the current one.
                activity.updateMapUiState(MapUiState.Idle)
                val mapFragment = MapFragment()
                    .apply {
                        arguments = Bundle().also { bundle ->
                            bundle.putInt(
                                "BUNDLE_KEY_TYPE",
                                1
                            )
                            bundle.putString(
                                "BUNDLE_KEY_APTID",
                                aptId
                            )
                        }
                    }
                activity.replaceFragment(mapFragment)
                // Selection is cleared first, and then both the map menu layout and its text are
                // set selected.
                activity.clearMenuSelection()
                activity.binding.menuContent.mapMenuLayout.isSelected = true
                activity.binding.menuContent.menuMapTextView.isSelected = true
            }
            is TargetType.MapCommunityArticle -> {
                val aptId = target.aptid
                val articleId = target.articleid
                Logger.log(Log.DEBUG, activity.tag, "openCommunityByArticleId:$aptId , $articleId")
                activity.updateMapUiState(MapUiState.Idle)
                val mapFragment = MapFragment()
                    .apply {
                        arguments = Bundle().also { bundle ->
                            bundle.putInt(
                                "BUNDLE_KEY_TYPE",
                                1
                            )
                            bundle.putString(
                                "BUNDLE_KEY_APTID",
                                aptId
                            )
                            // This extra key is the only difference from the MapCommunity
                            // arguments.
                            bundle.putString(
                                "BUNDLE_KEY_ARTICLE",
                                articleId
                            )
                        }
                    }
                activity.replaceFragment(mapFragment)
                activity.clearMenuSelection()
                activity.binding.menuContent.mapMenuLayout.isSelected = true
                activity.binding.menuContent.menuMapTextView.isSelected = true
            }
            is TargetType.WebView -> {
                // WebView targets go to AppUi.openWebPage, while Browser targets hand the URL to
                // an ACTION_VIEW intent.
                j1.y.AppUi.openWebPage(activity, Uri.parse(target.url))
            }
            is TargetType.Browser -> {
                val openURL = Intent(Intent.ACTION_VIEW)
                openURL.data = Uri.parse(target.url)
                // startActivity throws ActivityNotFoundException when no app can handle the URI.
                activity.startActivity(openURL)
            }
            is TargetType.MapTarget -> {
                Logger.log(Log.DEBUG, activity.tag, "open map target location.")
                val viewModel = activity.viewModel
                // For example, lat 37.5, lng 127.0 and radius r give ShareBundle(LatLng(37.5,
                // 127.0), r), which observers of shareBundle or mapEvent receive.
                val shareBundle = ShareBundle(
                    LatLng(target.lat, target.lng),
                    target.radius
                )
                Logger.log(Log.DEBUG, viewModel.tag, "setShareBundle:$shareBundle")
                viewModel._shareBundle.value = shareBundle
            }
            TargetType.FollowPage -> {
                // The map page is shown in Loading state before goToFollow runs.
                activity.showPage(MapUiState.Loading)
                activity.goToFollow()
            }
            else -> Unit
        }
    }
}
