/*
 * Runs a two-page form for adding a house. Clicks on the back, next, city, district, road and
 * confirm controls go to HouseEditClickListener with an action number, and observers on the view
 * model's LiveData update the page. The view model holds the house being built. This activity
 * switches between the two step groups, shows the chosen district and road, and enables confirm
 * only while a road is shown. The companion gives Java callers static access to the view model and
 * the binding.
 */
package com.privovio.realestate.ui.edit

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dialog.DialogFactory
import app.filter.option.FilterSort
import app.house.edit.CityListObserver
import app.house.edit.HouseEditViewModel
import app.house.edit.LoadingObserver
import app.house.edit.RoadListObserver
import app.house.edit.SiteListObserver
import app.house.edit.StepStateObserver
import app.house.edit.ValidationErrorObserver
import com.privovio.realestate.R
import com.privovio.realestate.databinding.ActivityHouseEditBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.HouseEditClickListener
import unnamed.HouseEditObserver

/**
 * Adds a house in two steps: size and price, then city, district, road and number. It ends in the
 * new house's estimate.
 */
class HouseEditActivity : AppCompatActivity() {

    /**
     * Assigned at the start of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityHouseEditBinding
    val viewModel: HouseEditViewModel by viewModel()
    val dialogFactory: DialogFactory by inject()

    companion object {
        @JvmStatic
        fun viewModelOf(activity: HouseEditActivity) = activity.viewModel

        @JvmStatic
        fun bindingOf(activity: HouseEditActivity) = activity.binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHouseEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding) {
            // All six controls share one listener class, told apart by the number passed in;
            // confirm reaches number 5 through its own lambda.
            backImageView.setOnClickListener(HouseEditClickListener(0, this@HouseEditActivity))
            nextButton.setOnClickListener(HouseEditClickListener(1, this@HouseEditActivity))
            countryButton.setOnClickListener(HouseEditClickListener(2, this@HouseEditActivity))
            areaButton.setOnClickListener(HouseEditClickListener(3, this@HouseEditActivity))
            streetButton.setOnClickListener(HouseEditClickListener(4, this@HouseEditActivity))
            confirmButton.setOnClickListener {
                // The typed address is copied into a new HouseData before action 5 runs, so that
                // action sees the current text.
                viewModel.houseData = viewModel.houseData.copy(address = addressEditText.text.toString())
                HouseEditClickListener(5, this@HouseEditActivity).onClick(it)
            }
        }
        with(viewModel) {
            // The observers are tied to this activity's lifecycle, so they stop when it is
            // destroyed and receive the latest value again whenever it becomes active.
            message.observe(this@HouseEditActivity, StepStateObserver(this@HouseEditActivity))
            editResult.observe(this@HouseEditActivity, ValidationErrorObserver(this@HouseEditActivity))
            cities.observe(this@HouseEditActivity, CityListObserver(this@HouseEditActivity))
            sites.observe(this@HouseEditActivity, SiteListObserver(this@HouseEditActivity))
            roads.observe(this@HouseEditActivity, RoadListObserver(this@HouseEditActivity))
            loading.observe(this@HouseEditActivity, LoadingObserver(this@HouseEditActivity))
            networkError.observe(this@HouseEditActivity, HouseEditObserver<String>(0, this@HouseEditActivity))
            toast.observe(this@HouseEditActivity, HouseEditObserver<String>(1, this@HouseEditActivity))
        }
        // Every creation, including a recreation, starts on the first page with the first step's
        // title.
        resetSteps()
    }

    override fun onBackPressed() {
        // On the second page, back sets a value on the view model's message event instead of
        // finishing the activity. Only the first page falls through to the default back behavior.
        if (binding.secondStepGroup.visibility == View.VISIBLE) {
            viewModel._messageEvent.value = FilterSort.NewestSort
        } else {
            super.onBackPressed()
        }
    }

    fun resetSteps() {
        binding.stepInfoTextView.text = getString(R.string.edit_first_step_title)
        binding.firstStepGroup.visibility = View.VISIBLE
        binding.secondStepGroup.visibility = View.GONE
    }

    fun setSiteText(text: String) {
        binding.areaButton.text = text
    }

    fun setRoadText(text: String) {
        binding.streetButton.text = text
    }

    /** A new city or district voids the road picked under the old one. */
    fun updateView() {
        // Clearing the text makes updateRoadView disable confirm, and setting the road id to 0
        // drops the road chosen under the old area.
        setRoadText("")
        viewModel.setRoadId(0)
        updateRoadView()
    }

    fun updateRoadView() {
        binding.confirmButton.isEnabled = binding.streetButton.text.isNotEmpty()
    }
}
