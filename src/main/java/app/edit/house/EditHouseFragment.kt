/*
 * A bottom-sheet form for editing one house record. It inflates the layout, hands each control a
 * click-listener object and each view-model LiveData an observer object, and every one of these
 * receives this fragment. When the fragment is built with a HouseData argument, that data is
 * copied into the shared view model and loaded. validateInput checks the required fields in order
 * and writes parsed values into viewModel.houseData as it goes. Outcomes reach the host only
 * through the listener callback. The view getters look up views on every access, so they only work
 * while the fragment's view exists.
 */
package app.edit.house

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.dialog.DatePickerFragment
import app.dialog.DialogFactory
import app.tracking.AnalyticsTracker
import app.tracking.event.estate.EstateFrom
import com.privovio.realestate.R
import com.privovio.realestate.model.HouseData
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import unnamed.DialogStateObserver
import unnamed.EditDialogClickListener
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.Calendar
import app.log.Logger
import android.util.Log

class EditHouseFragment : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    /**
     * Used as the tag for the Logger calls in disableFloor and enableFloor.
     */
    val TAG = EditHouseFragment::class.java.simpleName
    /**
     * None of these getters caches its view: each access calls findViewById again, and requireView
     * throws before onCreateView or after onDestroyView.
     */
    private val floor_group get() = requireView().findViewById<View>(R.id.floor_group)
    private val total_floor_textView get() = requireView().findViewById<TextView>(R.id.total_floor_textView)
    private val total_floor_editText get() = requireView().findViewById<EditText>(R.id.total_floor_editText)
    private val floor_textView get() = requireView().findViewById<TextView>(R.id.floor_textView)
    private val floor_editText get() = requireView().findViewById<EditText>(R.id.floor_editText)
    private val pings_editText get() = requireView().findViewById<EditText>(R.id.pings_editText)
    private val pings_tips_textView get() = requireView().findViewById<TextView>(R.id.pings_tips_textView)
    private val price_editText get() = requireView().findViewById<EditText>(R.id.price_editText)
    private val price_tips_textView get() = requireView().findViewById<TextView>(R.id.price_tips_textView)
    private val country_button get() = requireView().findViewById<Button>(R.id.country_button)
    private val house_address_tips get() = requireView().findViewById<TextView>(R.id.house_address_tips)
    private val area_button get() = requireView().findViewById<Button>(R.id.area_button)
    private val street_button get() = requireView().findViewById<Button>(R.id.street_button)
    private val address_editText get() = requireView().findViewById<EditText>(R.id.address_editText)
    private val build_format1_editText get() = requireView().findViewById<EditText>(R.id.build_format1_editText)
    private val build_format2_editText get() = requireView().findViewById<EditText>(R.id.build_format2_editText)
    private val build_format3_editText get() = requireView().findViewById<EditText>(R.id.build_format3_editText)
    private val top_imageView get() = requireView().findViewById<View>(R.id.top_imageView)
    private val more_textView get() = requireView().findViewById<TextView>(R.id.more_textView)
    private val confirm_button get() = requireView().findViewById<Button>(R.id.confirm_button)
    private val purchase_date_button get() = requireView().findViewById<Button>(R.id.purchase_date_button)
    private val build_date_button get() = requireView().findViewById<Button>(R.id.build_date_button)
    private val build_type_button get() = requireView().findViewById<Button>(R.id.build_type_button)
    private val build_car_button get() = requireView().findViewById<Button>(R.id.build_car_button)
    private val build_org_button get() = requireView().findViewById<Button>(R.id.build_org_button)
    private val edit_delete_button get() = requireView().findViewById<Button>(R.id.edit_delete_button)
    private val edit_confirm_button get() = requireView().findViewById<Button>(R.id.edit_confirm_button)

    /**
     * The dash text is not all digits, so validateInput's isDigitsOnly checks skip both floor
     * fields, and sumFloor and floor keep whatever houseData already held.
     */
    fun disableFloor() {
        Logger.log(Log.DEBUG, TAG, "disableFloor")
        floor_group.isEnabled = false
        total_floor_textView.isEnabled = false
        total_floor_editText.isEnabled = false
        total_floor_editText.setText("-----")
        floor_textView.isEnabled = false
        floor_editText.isEnabled = false
        floor_editText.setText("-----")
    }

    /**
     * Re-enables only the two labels and the two edit fields. Text set by disableFloor stays until
     * the user or a caller replaces it.
     */
    fun enableFloor() {
        Logger.log(Log.DEBUG, TAG, "enableFloor")
        total_floor_textView.isEnabled = true
        floor_textView.isEnabled = true
        total_floor_editText.isEnabled = true
        floor_editText.isEnabled = true
    }

    /**
     * Presets the picker to today. Calendar.MONTH is zero-based, so the +1 gives 1–12; for example
     * March reads as 2 and is sent as 3.
     */
    fun showDatePicker(listener: DatePickerDialog.OnDateSetListener) {
        val c = Calendar.getInstance()
        val month = c.get(Calendar.MONTH) + 1
        val day = c.get(Calendar.DAY_OF_MONTH)
        val year = c.get(Calendar.YEAR)

        DatePickerFragment().apply {
            arguments = Bundle().apply {
                putInt("monthValue", month)
                putInt("dayValue", day)
                putInt("yearValue", year)
                // Both year bounds are passed to DatePickerFragment unchanged as -1.
                putInt("maxyearValue", -1)
                putInt("minyearValue", -1)
            }
            // The caller's listener gets the picked date; this fragment stores nothing itself.
            setOnDateSetListener(listener)
        }.show(childFragmentManager, "STRING_DATE_PICKER")
    }

    // Stops at the first missing required field; optional fields are only stored once all required ones are valid.
    fun validateInput(): Boolean {
        if (pings_editText.text.isEmpty()) {
            pings_tips_textView.visibility = View.VISIBLE
            pings_editText.setBackgroundResource(R.drawable.shape_red_stroke_rectangle)
            return false
        } else {
            pings_tips_textView.visibility = View.GONE
            pings_editText.setBackgroundResource(R.drawable.shape_gray_stroke_rectangle)
            viewModel.houseData = viewModel.houseData.copy(totalPing = pings_editText.text.toString().toDouble())
        }
        // Price must parse as an Int. For example, "3000" stores 3000, while "" or "12.5" shows
        // the tip and outlines the field in red.
        if (price_editText.text.toString().toIntOrNull() == null) {
            price_tips_textView.visibility = View.VISIBLE
            price_editText.setBackgroundResource(R.drawable.shape_red_stroke_rectangle)
            return false
        } else {
            price_tips_textView.visibility = View.GONE
            price_editText.setBackgroundResource(R.drawable.shape_gray_stroke_rectangle)
            viewModel.houseData = viewModel.houseData.copy(totalPrice = price_editText.text.toString().toInt())
        }
        // Country, area, street and detail address are checked in that order and share
        // house_address_tips, so only the first empty part gets a red outline. Only the detail
        // address text is copied into houseData here.
        if (country_button.text.isEmpty()) {
            house_address_tips.visibility = View.VISIBLE
            country_button.setBackgroundResource(R.drawable.shape_red_stroke_rectangle)
            return false
        } else {
            house_address_tips.visibility = View.GONE
            country_button.setBackgroundResource(R.drawable.shape_gray_stroke_rectangle)
        }
        if (area_button.text.isEmpty()) {
            house_address_tips.visibility = View.VISIBLE
            area_button.setBackgroundResource(R.drawable.shape_red_stroke_rectangle)
            return false
        } else {
            house_address_tips.visibility = View.GONE
            area_button.setBackgroundResource(R.drawable.shape_gray_stroke_rectangle)
        }
        if (street_button.text.isEmpty()) {
            house_address_tips.visibility = View.VISIBLE
            street_button.setBackgroundResource(R.drawable.shape_red_stroke_rectangle)
            return false
        } else {
            house_address_tips.visibility = View.GONE
            street_button.setBackgroundResource(R.drawable.shape_gray_stroke_rectangle)
        }
        if (address_editText.text.isEmpty()) {
            house_address_tips.visibility = View.VISIBLE
            address_editText.setBackgroundResource(R.drawable.shape_red_stroke_rectangle)
            return false
        } else {
            house_address_tips.visibility = View.GONE
            address_editText.setBackgroundResource(R.drawable.shape_gray_stroke_rectangle)
            viewModel.houseData = viewModel.houseData.copy(address = address_editText.text.toString())
        }
        // When both floor fields are non-empty digits, a floor above the total fails validation.
        // For example, total 5 and floor 7 returns false with no tip or outline, and the values
        // already written to houseData stay.
        if (total_floor_editText.text.isNotEmpty() && TextUtils.isDigitsOnly(total_floor_editText.text) && floor_editText.text.isNotEmpty() && TextUtils.isDigitsOnly(floor_editText.text)) {
            if ((total_floor_editText.text.toString().toInt() < floor_editText.text.toString().toInt()))
                return false
        }
        // The optional fields from here on are stored only when non-empty (the floors must also be
        // all digits), so an empty field leaves the earlier houseData value in place.
        if (total_floor_editText.text.isNotEmpty() && TextUtils.isDigitsOnly(total_floor_editText.text)) {
            viewModel.houseData = viewModel.houseData.copy(
                sumFloor = total_floor_editText.text.toString().toInt()
            )
        }
        if (floor_editText.text.isNotEmpty() && TextUtils.isDigitsOnly(floor_editText.text)) {
            viewModel.houseData = viewModel.houseData.copy(
                floor = floor_editText.text.toString().toInt()
            )
        }
        // The three build-format fields become roomNum, hallNum and healthNum, each parsed with
        // toInt.
        if (build_format1_editText.text.isNotEmpty()) {
            viewModel.houseData = viewModel.houseData.copy(
                roomNum = build_format1_editText.text.toString().toInt()
            )
        }
        if (build_format2_editText.text.isNotEmpty()) {
            viewModel.houseData = viewModel.houseData.copy(
                hallNum = build_format2_editText.text.toString().toInt()
            )
        }
        if (build_format3_editText.text.isNotEmpty()) {
            viewModel.houseData = viewModel.houseData.copy(
                healthNum = build_format3_editText.text.toString().toInt()
            )
        }
        // Reaching this line means every required field passed and houseData holds all the parsed
        // values.
        return true
    }

    /**
     * The host implements this to learn the result of an add, edit or delete. DeleteResultObserver
     * calls onHouseDeleted with the id string.
     */
    interface HouseSearchCallback {
        fun onHouseAdded(houseData: HouseData)
        fun onHouseEdited(houseData: HouseData)
        fun onHouseDeleted(houseId: String)
    }

    /**
     * Set by the host. While it is null, callers use safe calls, so the outcome is dropped without
     * notice.
     */
    var listener: HouseSearchCallback? = null

    // Injected
    val viewModel: EditMyHouseViewModel by inject()
    /**
     * Koin resolves both on first access. repositoryOf and viewModelOf let code outside the class
     * reach them.
     */
    val repository: DialogFactory by inject()

    fun repositoryOf() = repository

    /**
     * Despite the name, it does a fresh findViewById on each call and throws if the view does not
     * exist.
     */
    fun findCachedView(id: Int): View = requireView().findViewById(id)

    companion object {
        private const val ARG_HOUSE = "arg_house"

        @JvmStatic
        fun viewModelOf(fragment: EditHouseFragment) = fragment.viewModel

        @JvmStatic
        fun disableFloor(fragment: EditHouseFragment) = fragment.disableFloor()

        @JvmStatic
        fun enableFloor(fragment: EditHouseFragment) = fragment.enableFloor()

        // The entry source is tracked as soon as the instance is built, even if it is never shown.
        // The HouseData travels in the arguments bundle, which the framework restores when the
        // fragment is recreated.
        fun newInstance(data: HouseData, estateFrom: EstateFrom? = null) = EditHouseFragment().apply {
            estateFrom?.let { eFrom -> AnalyticsTracker.instance.trackEditHouseFrom(eFrom) }
            arguments = Bundle().apply {
                putParcelable(ARG_HOUSE, data)
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_my_house, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up the UI.
        top_imageView.setOnClickListener(EditDialogClickListener(1, this))
        more_textView.setOnClickListener(EditDialogClickListener(2, this))
        country_button.setOnClickListener(EditDialogClickListener(3, this))
        area_button.setOnClickListener(EditDialogClickListener(4, this))
        street_button.setOnClickListener(EditDialogClickListener(5, this))
        confirm_button.setOnClickListener(EditDialogClickListener(6, this))
        edit_confirm_button.setOnClickListener(EditDialogClickListener(0, this))
        purchase_date_button.setOnClickListener(PurchaseDateClickListener(this))
        build_date_button.setOnClickListener(BuildDateClickListener(this))
        build_type_button.setOnClickListener(BuildTypeClickListener(this))
        build_car_button.setOnClickListener(ParkTypeClickListener(this))
        build_org_button.setOnClickListener(OrgClickListener(this))
        edit_delete_button.setOnClickListener(DeleteClickListener(this))

        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed,
        // and recreating the view registers it again without duplicates.
        viewModel.errorMessage.observe(viewLifecycleOwner, ToastDismissObserver(this))

        viewModel.loading.observe(viewLifecycleOwner, DialogStateObserver<Boolean>(0, this))

        // saveResult goes to the delete-outcome observer, while houseResult goes to
        // SaveResultObserver.
        viewModel.saveResult.observe(viewLifecycleOwner, DeleteResultObserver(this))

        viewModel.editUiModel.observe(viewLifecycleOwner, HouseUiObserver(this))

        viewModel.houseResult.observe(viewLifecycleOwner, SaveResultObserver(this))

        viewModel.cities.observe(viewLifecycleOwner, CityListObserver(this))

        viewModel.sites.observe(viewLifecycleOwner, SiteListObserver(this))

        viewModel.roads.observe(viewLifecycleOwner, RoadListObserver(this))

        viewModel.notificationTip.observe(viewLifecycleOwner, DialogStateObserver<Boolean>(1, this))

        // With no house argument, the view model keeps its current houseData and nothing is
        // loaded.
        val houseData = arguments?.getParcelable<HouseData>(ARG_HOUSE)
        if (houseData != null) {
            viewModel.houseData = houseData
            // The load runs in the view model's coroutine scope, so its lifetime follows the view
            // model rather than this view.
            viewModel.viewModelScope.launch {
                viewModel.loadHouse(houseData)
            }
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Resets the road choice index and road id to 0 and blanks the button text. Until a new road
     * is picked, validateInput then stops at the street check.
     */
    fun clearStreetAddress() {
        viewModel.uiModel = viewModel.uiModel.copy(roadDialogSingleChoice = 0)
        viewModel.setRoadId(0)
        street_button.text = ""
    }
}
