/*
 * Passes each HouseData it observes to the search view model by launching a SetMyHouseJob for that
 * value. A new job starts on every change, and earlier ones are left running.
 */
package app.search

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.privovio.realestate.model.HouseData
import com.privovio.realestate.ui.search.SearchActivity
import kotlinx.coroutines.launch

class HouseDataObserver(private val activity: SearchActivity) : Observer<HouseData> {
    override fun onChanged(data: HouseData) {
        with(this@HouseDataObserver.activity.viewModel) {
            viewModelScope.launch {
                SetMyHouseJob(this@with, data).invoke()
            }
        }
    }
}
