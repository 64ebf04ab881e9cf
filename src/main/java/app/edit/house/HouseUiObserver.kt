/*
 * Copies each posted EditUiModel into the edit form's views: numbers go into the EditText fields
 * and dialog labels onto the selector buttons. It then enables or disables the floor inputs by
 * building type. Finally it hides the single confirm button and shows the edit confirm row.
 */
package app.edit.house

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.privovio.realestate.R

class HouseUiObserver(private val fragment: EditHouseFragment) : Observer<EditUiModel> {

    override fun onChanged(uiModel: EditUiModel) {
        uiModel.let { model ->
            fragment.requireView().findViewById<EditText>(R.id.pings_editText).setText(
                String.format(
                    "%.0f",
                    model.pings
                )
            )
            fragment.requireView().findViewById<EditText>(R.id.price_editText).setText(model.price.toString())
            fragment.requireView().findViewById<Button>(R.id.country_button).text = model.cityDialogString
            fragment.requireView().findViewById<Button>(R.id.area_button).text = model.siteDialogString
            fragment.requireView().findViewById<Button>(R.id.street_button).text = model.roadDialogString
            fragment.requireView().findViewById<EditText>(R.id.address_editText).setText(model.address)
            fragment.requireView().findViewById<Button>(R.id.purchase_date_button).text = model.purchaseDate
            fragment.requireView().findViewById<Button>(R.id.build_date_button).text = model.buildDate
            fragment.requireView().findViewById<Button>(R.id.build_type_button).text = model.buildTypeDialogString
            // Each of these nullable counts is written only when present, so a null leaves
            // whatever text the field already held.
            model.totalFloor?.toInt()?.let {
                fragment.requireView().findViewById<EditText>(R.id.total_floor_editText).setText(it.toString())
            }
            model.floor?.toInt()?.let {
                fragment.requireView().findViewById<EditText>(R.id.floor_editText).setText(it.toString())
            }
            model.formatHouse?.toInt()?.let {
                fragment.requireView().findViewById<EditText>(R.id.build_format1_editText).setText(it.toString())
            }
            model.formatLiving?.toInt()?.let {
                fragment.requireView().findViewById<EditText>(R.id.build_format2_editText).setText(it.toString())
            }
            model.formatBath?.toInt()?.let {
                fragment.requireView().findViewById<EditText>(R.id.build_format3_editText).setText(it.toString())
            }
            fragment.requireView().findViewById<Button>(R.id.build_car_button).text = model.parkTypeDialogString
            fragment.requireView().findViewById<Button>(R.id.build_org_button).text = model.orgDialogString
            // A build-type choice of 2, or no choice at all, disables the floor fields, and any
            // other value enables them. The comparison uses the raw stored choice, which
            // ArgumentToUiModelJob copies from buildingState without the shift it applies to the
            // label.
            if (model.buildTypeDialogSingleChoice == 2 || model.buildTypeDialogSingleChoice == null) {
                fragment.disableFloor()
            } else {
                fragment.enableFloor()
            }
            // Hiding confirm_button and showing edit_confirm_content swap which action area the
            // form shows.
            fragment.requireView().findViewById<Button>(R.id.confirm_button).visibility = View.GONE
            fragment.requireView().findViewById<LinearLayout>(R.id.edit_confirm_content).visibility = View.VISIBLE
        }
    }
}
