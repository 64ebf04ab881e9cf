/*
 * Renders each map search result on the tutorial map screen. CommunitySuccess centers the camera
 * on the first community and makes it the only cluster item. Success with code 0 fills the price
 * info card, choosing text, background and colors from the sign of discrepancy and
 * discrepancyRatio and sending a price-change event. Pending, Cancelled, Refreshing and Empty put
 * the card into an empty or calculating look, ErrorWithMessage shows a snackbar, and anything else
 * is ignored.
 */
package app.tutorial.map

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.tracking.AnalyticsTracker
import com.privovio.realestate.R
import com.privovio.realestate.ui.tutorial.map.TutorialMapActivity
import com.google.android.gms.maps.CameraUpdateFactory
import domain.source.MapAptEvent
import domain.source.MapPriceChange
import app.log.Logger
import android.util.Log

/**
 * observe map search result
 */
class MapStateObserver(private val activity: TutorialMapActivity) :
    Observer<app.community.model.SearchResult?> {
    override fun onChanged(t: app.community.model.SearchResult?) {
        when (t) {
            is app.community.model.SearchResult.CommunitySuccess -> {
                // Only the first community is used, so listCommunity must not be empty.
                val communityItem = t.listCommunity[0]
                activity.googleMap?.let {
                    // Uses the activity's zoomLevel; skipped while googleMap is null.
                    it.moveCamera(CameraUpdateFactory.newLatLngZoom(communityItem.position, activity.zoomLevel))
                }
                val communities = listOf(communityItem)
                Logger.log(Log.DEBUG, activity.TAG, "CommunitySuccess:${communities.size}")

                // The event is sent only when clusterManager exists; clearing before adding leaves
                // this community as the only item.
                activity.clusterManager?.apply {
                    AnalyticsTracker.instance.track(MapAptEvent())
                    this.clearItems()
                    this.addItems(communities)
                    // cluster() redraws the markers after the item change.
                    this.cluster()
                }
            }

            is app.community.model.SearchResult.Success -> {
                val item = t.result
                // Any non-zero code leaves the card as it was.
                if (item.code == 0) {
                    activity.priceInfoCard().apply {
                        // Shows the data group and hides the empty text before filling the fields.
                        binding?.infoCardView?.dataGroup?.isVisible = true
                        binding?.infoCardView?.emptyDataTextView?.isVisible = false
                        //地址
                        binding?.infoCardView?.regionTextView?.text = item.region
                        //每坪均價
                        binding?.infoCardView?.priceTextView?.text = item.pingPriceAverage.toString()
                        // Exact zero means equal: dark blue and EQUAL; positive is red and RISE;
                        // negative is green and FAIL.
                        if (item.discrepancy == 0.0) {
                            binding?.infoCardView?.compareTextView?.text = context.getString(R.string.map_info_equal)
                            binding?.infoCardView?.compareTextView?.background =
                                ContextCompat.getDrawable(context, R.drawable.shape_compare)
                            applyTextColor(R.color.dark_blue)
                            AnalyticsTracker.instance.trackMapPrice(MapPriceChange.EQUAL)
                        } else if (item.discrepancy > 0) {
                            binding?.infoCardView?.compareTextView?.text =
                                context.getString(R.string.map_info_up).format(item.discrepancy)
                            binding?.infoCardView?.compareTextView?.background =
                                ContextCompat.getDrawable(context, R.drawable.shape_red_rectangle)
                            applyTextColor(R.color.color_ce4646)
                            AnalyticsTracker.instance.trackMapPrice(MapPriceChange.RISE)
                        } else {
                            binding?.infoCardView?.compareTextView?.text =
                                context.getString(R.string.map_info_down).format(item.discrepancy * -1)
                            binding?.infoCardView?.compareTextView?.background =
                                ContextCompat.getDrawable(context, R.drawable.shape_green_rectangle)
                            applyTextColor(R.color.color_568a62)
                            AnalyticsTracker.instance.trackMapPrice(MapPriceChange.FAIL)
                        }
                        // Zero shows the default ratio text in dark blue; the other branches set
                        // only the text, so the percentage color stays as last set.
                        if (item.discrepancyRatio == 0.0) {
                            binding?.infoCardView?.percentageTextView?.text = context.getString(R.string.map_ratio_default)
                            binding?.infoCardView?.percentageTextView?.setTextColor(ContextCompat.getColor(context,
                                R.color.dark_blue))
                            binding?.infoCardView?.percentageTextView?.setTextColor(ContextCompat.getColor(context,
                                R.color.dark_blue))
                        } else if (item.discrepancyRatio > 0) {
                            binding?.infoCardView?.percentageTextView?.text =
                                context.getString(R.string.ratio_plus).format(item.discrepancyRatio)
                        } else {
                            // The negative ratio is passed unchanged, not negated as discrepancy
                            // is above.
                            binding?.infoCardView?.percentageTextView?.text =
                                context.getString(R.string.ratio_minus).format(item.discrepancyRatio)
                        }
                    }
                }
            }
            is app.community.model.SearchResult.Pending -> {
                // Pending: empty state with the no-history text, region "---"; isInvisible keeps
                // the data group's layout space while hiding it.
                activity.priceInfoCard().apply {
                    setEmptyState(true, context.getString(R.string.empty_history_data))
                    binding?.infoCardView?.regionTextView?.text = "---"
                    binding?.infoCardView?.dataGroup?.isInvisible = true
                    binding?.infoCardView?.emptyDataTextView?.isVisible = true
                }
            }

            is app.community.model.SearchResult.Cancelled -> {
                // Cancelled gives the card the same look as Pending.
                activity.priceInfoCard().apply {
                    setEmptyState(true, context.getString(R.string.empty_history_data))
                    binding?.infoCardView?.regionTextView?.text = "---"
                    binding?.infoCardView?.dataGroup?.isInvisible = true
                    binding?.infoCardView?.emptyDataTextView?.isVisible = true
                }
            }

            is app.community.model.SearchResult.Refreshing -> {
                activity.priceInfoCard().apply {
                    // Refreshing: not empty, calculating text in the card and region; the data
                    // group's visibility is left unchanged.
                    setEmptyState(false, context.getString(R.string.calculating))
                    binding?.infoCardView?.regionTextView?.text = context.getString(R.string.calculating)
                }
            }

            is app.community.model.SearchResult.Empty -> {
                activity.priceInfoCard().apply {
                    // Empty marks the card empty but shows the calculating text rather than the
                    // no-history text.
                    setEmptyState(true, context.getString(R.string.calculating))
                    binding?.infoCardView?.regionTextView?.text = context.getString(R.string.calculating)
                }
            }

            is app.community.model.SearchResult.ErrorWithMessage -> {
                // Shows the result's message to the user in a snackbar.
                activity.snackbar(t.message)
            }

            else -> Unit
        }
    }
}
