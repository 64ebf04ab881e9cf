/*
 * Turns each SearchResult emitted by the map search into a UI action on MapFragment. It switches
 * the info card between calculating, empty and data states, and fills price and ratio comparisons
 * with analytics events. It also swaps cluster items, shows toasts and dialogs, and starts login
 * or the follow page. Every branch reads state only from the emitted value and the fragment.
 * FollowConfirmListener is given this observer and reaches the fragment through its fragment
 * property.
 */
package app.map.info

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.tracking.AnalyticsTracker
import domain.source.MapAptEvent
import domain.source.MapPriceChange
import f.a.b.x0.e.e.track.TrackAddSuccessEvent
import app.community.model.SearchResult
import com.privovio.realestate.R
import com.privovio.realestate.ui.map.MapFragment
import app.login.model.LoginTrigger
import app.login.createLoginIntent
import app.log.Logger
import android.util.Log

class MapStateObserver(val fragment: MapFragment) : Observer<SearchResult> {

    override fun onChanged(mapState: SearchResult) {
        when (mapState) {
            is SearchResult.Empty -> {
                //設定Empty狀態
                fragment.mapInfoCardManager.apply {
                    // Empty and Refreshing differ only in the first argument to showEmptyState
                    // (true versus false). Both put the calculating text in the region field.
                    showEmptyState(true, context.getString(R.string.calculating))
                    binding.infoCardView.regionTextView.text = context.getString(R.string.calculating)
                }
            }
            is SearchResult.Refreshing -> {
                //設定loading狀態
                fragment.mapInfoCardManager.apply {
                    showEmptyState(false, context.getString(R.string.calculating))
                    binding.infoCardView.regionTextView.text = context.getString(R.string.calculating)
                }
            }
            is SearchResult.Pending -> {
                //設定Empty狀態
                fragment.mapInfoCardManager.apply {
                    // Pending and Cancelled are handled identically. INVISIBLE keeps the data
                    // group's space in the layout while the empty-data text is shown.
                    showEmptyState(true, context.getString(R.string.empty_history_data))
                    binding.infoCardView.regionTextView.text = "---"
                    binding.infoCardView.dataGroup.visibility = View.INVISIBLE
                    binding.infoCardView.emptyDataTextView.visibility = View.VISIBLE
                }
            }
            is SearchResult.Cancelled -> {
                //設定Empty狀態
                fragment.mapInfoCardManager.apply {
                    showEmptyState(true, context.getString(R.string.empty_history_data))
                    binding.infoCardView.regionTextView.text = "---"
                    binding.infoCardView.dataGroup.visibility = View.INVISIBLE
                    binding.infoCardView.emptyDataTextView.visibility = View.VISIBLE
                }
            }
            is SearchResult.Success -> {
                val map = mapState.result

                // Only a result with code 0 updates the card. Any other code leaves the card as
                // the previous state left it.
                if (map.code == 0) {
                    fragment.mapInfoCardManager.apply {

                        //設定預設狀態
                        binding.infoCardView.dataGroup.visibility = View.VISIBLE
                        // These two lines undo the visibility that Pending or Cancelled set, so
                        // data shows again after an empty state.
                        binding.infoCardView.emptyDataTextView.visibility = View.GONE

                        //設定行政區
                        binding.infoCardView.regionTextView.text = map.region

                        //設定均價
                        binding.infoCardView.priceTextView.text = map.pingPriceAverage.toString()

                        // The sign of the discrepancy picks the text, background, text color and
                        // tracked price event. For example, 12.5 formats "up" with 12.5 on a red
                        // shape, 0.0 shows the equal text, and -3.0 formats "down" with 3.0 on a
                        // green shape.
                        map.discrepancy.run {
                            when {
                                this == 0.0 -> {
                                    with(binding.infoCardView.compareTextView) {
                                        text = this@apply.context.getString(R.string.map_info_equal)
                                        background = ContextCompat.getDrawable(this@apply.context, R.drawable.shape_compare)
                                        applyTextColor(R.color.dark_blue)
                                    }
                                    AnalyticsTracker.instance.trackMapPrice(MapPriceChange.EQUAL)
                                }
                                this > 0.0 -> {
                                    with(binding.infoCardView.compareTextView) {
                                        val format = this@apply.context.getString(R.string.map_info_up)
                                        val upAmount = String.format(format, this@run)
                                        text = upAmount
                                        background = ContextCompat.getDrawable(this@apply.context, R.drawable.shape_red_rectangle)
                                        applyTextColor(R.color.color_ce4646)
                                    }
                                    AnalyticsTracker.instance.trackMapPrice(MapPriceChange.RISE)
                                }
                                else -> {
                                    with(binding.infoCardView.compareTextView) {
                                        val format = this@apply.context.getString(R.string.map_info_down)
                                        // The value is negated so the down format receives a
                                        // positive number: -3.0 becomes 3.0.
                                        val downAmount = String.format(format, this@run * -1)
                                        text = downAmount
                                        background = ContextCompat.getDrawable(this@apply.context, R.drawable.shape_green_rectangle)
                                        applyTextColor(R.color.color_568a62)
                                    }
                                    // A negative difference is tracked as MapPriceChange.FAIL.
                                    AnalyticsTracker.instance.trackMapPrice(MapPriceChange.FAIL)
                                }
                            }
                        }
                        //設定比當標頭
                        map.discrepancyRatio.run {
                            // Only the zero branch sets a text color. The positive and negative
                            // branches change just the text, so the color stays whatever was last
                            // set. The negative branch passes the ratio unchanged, so -2.0 reaches
                            // ratio_minus as -2.0.
                            when {
                                this == 0.0 -> {
                                    with(binding.infoCardView.percentageTextView) {
                                        text = this@apply.context.getString(R.string.map_ratio_default)
                                        binding.infoCardView.percentageTextView.setTextColor(ContextCompat.getColor(this@apply.context, R.color.dark_blue))
                                        setTextColor(ContextCompat.getColor(this@apply.context, R.color.dark_blue))
                                    }
                                }
                                this > 0.0 -> {
                                    with(binding.infoCardView.percentageTextView) {
                                        val format = this@apply.context.getString(R.string.ratio_plus)
                                        text = String.format(format, this@run)
                                    }
                                }
                                else -> {
                                    with(binding.infoCardView.percentageTextView) {
                                        val format = this@apply.context.getString(R.string.ratio_minus)
                                        text = String.format(format, this@run)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            /**
             * 取得社區列表，轉換成cluster_item，顯示marker
             */
            is SearchResult.CommunitySuccess -> {
                val communityList = mapState.listCommunity
                Logger.log(Log.DEBUG, fragment.logTag, "CommunitySuccess:${communityList.size}")

                // With no cluster manager, nothing happens, tracking included. Otherwise all items
                // are replaced, and cluster() redraws the markers from the new list.
                fragment.clusterManager?.run {
                    AnalyticsTracker.instance.track(MapAptEvent())
                    clearItems()
                    addItems(communityList)
                    cluster()
                }
            }
            SearchResult.Ready -> {
                fragment.showFeedbackForm()
            }
            SearchResult.Finished -> {
                Logger.log(Log.DEBUG, fragment.logTag, "processLogin")
                Logger.log(Log.DEBUG, fragment.logTag, "login")
                fragment.apply {
                    // The login result returns to this fragment under request code 99.
                    val intent = createLoginIntent(requireContext(), LoginTrigger.TO_LOGIN, fragment)
                    //登入請求碼
                    startActivityForResult(intent, 99)
                }
            }
            /**
             * 獲取錯誤訊息
             */
            is SearchResult.ErrorWithMessage -> {
                val errorMessage = mapState.message
                fragment.requireContext().run {
                    // The error text from the result is shown as a long toast.
                    j1.y.AppUi.showLongToast(this, errorMessage)
                }
            }
            is SearchResult.RadiusFollowSuccess -> {
                AnalyticsTracker.instance.trackSearchFrom(TrackAddSuccessEvent.TrackAddFrom.MAP_PRICE)

                val label = mapState.nickname
                // The dialog message puts the follow nickname into add_radius_follow_msg.
                // Confirming opens the follow page and records "enter"; closing records "close".
                fragment.apiClient.value.let {
                    val msg = String.format(fragment.getString(R.string.add_radius_follow_msg), label)
                    val dialog = it.createMessageNegativeDialog(
                        fragment.requireContext(),
                        msg,
                        fragment.getString(R.string.lookup_follow_list),
                        FollowConfirmListener(this),
                        CloseDialogListener,
                        fragment.getString(R.string.follow_confirm)
                    )
                    dialog.show()
                }

                fragment.apply {
                    // The follow button is disabled and relabelled as following, so this area
                    // cannot be followed again from the card.
                    binding.infoCardView.followButton.apply {
                        isEnabled = false
                        text = getString(com.privovio.realestate.R.string.following)
                    }
                }
            }
            SearchResult.Waiting -> {
                Logger.log(Log.DEBUG, fragment.logTag, "showFollowTip")
                // The overlay is shown in the child fragment manager, tagged with its class's
                // simple name.
                FollowTipDialog().show(fragment.childFragmentManager, FollowTipDialog::class.java.simpleName)
            }
            SearchResult.Started -> {
                // Opens the same follow page that FollowConfirmListener opens.
                fragment.gotoFollowPage()
            }
        }
    }
}
