/*
 * Writes the searched distance into the info card's distance text.
 */
package app.map.info

import androidx.lifecycle.Observer
import com.privovio.realestate.R
import com.privovio.realestate.ui.map.MapFragment

/**
 * 搜尋後文字訊息更新距離
 */
class MapDistanceObserver(val fragment: MapFragment) : Observer<Double> {
    override fun onChanged(distance: Double) {
        distance.run {
            fragment.mapInfoCardManager.apply {
                with(binding.infoCardView) {
                    val format = context.getString(R.string.range_format)
                    // The value is divided by 1000 before formatting, so 1500.0 fills range_format
                    // with 1.5.
                    val city = String.format(format, this@run / 1000)
                    distanceTextView.text = city
                }
            }
        }
    }
}
