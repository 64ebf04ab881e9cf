/*
 * Sizes the country code spinner's selected item view and its drop-down list to the spinner's
 * current width.
 */
package f.a.a.a.layout

import androidx.appcompat.widget.AppCompatSpinner
import com.privovio.loginlibrary.R

internal class CountryCodeSpinnerWidthRunnable(private val fragment: ForgotPasswordFragment) : Runnable{
    override fun run() {
        // Width is 0 before the spinner is laid out, so this only takes effect when run after
        // layout.
        fragment.requireView().findViewById<AppCompatSpinner>(R.id.cellphone_countryCode_spinner)
            .selectedView
            .layoutParams.width = fragment.requireView().findViewById<AppCompatSpinner>(R.id.cellphone_countryCode_spinner).width

        fragment.requireView().findViewById<AppCompatSpinner>(R.id.cellphone_countryCode_spinner).dropDownWidth =
            fragment.requireView().findViewById<AppCompatSpinner>(R.id.cellphone_countryCode_spinner).width
    }
}
