/*
 * Writes each observed address into the house address text view. A null address sets null text.
 */
package ui.estimate.info

import android.widget.TextView
import androidx.lifecycle.Observer
import com.privovio.realestate.R
import com.privovio.realestate.ui.estimate.info.HouseInfoActivity

class HouseAddressObserver(private val houseInfoActivity: HouseInfoActivity) : Observer<String?> {
    override fun onChanged(address: String?) {
        houseInfoActivity.findViewById<TextView>(R.id.my_house_address_textView).text = address
    }
}
