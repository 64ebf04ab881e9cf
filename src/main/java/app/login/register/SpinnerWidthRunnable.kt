/*
 * Sets the width of the country-code spinner's selected item view and its drop-down list to the
 * spinner's own width; if the fragment has no view, nothing changes.
 */
package app.login.register

import android.widget.Spinner
import com.privovio.loginlibrary.R

/**
 * 設定 spinner 寬度的 runnable。
 */
class SpinnerWidthRunnable(private val fragment: CellphoneRegisterFragment) : Runnable {
    override fun run() {
        // The spinner's width is 0 until it has been laid out, so this only has an effect after
        // layout. A missing spinner or width ends run early.
        fragment
            .view
            ?.findViewById<Spinner>(R.id.cellphone_countryCode_spinner)
            ?.selectedView
            ?.layoutParams
            ?.also { params ->
                params.width = fragment.view?.findViewById<Spinner>(R.id.cellphone_countryCode_spinner)
                    ?.width ?: return
            }

        fragment
            .view
            ?.findViewById<Spinner>(R.id.cellphone_countryCode_spinner)
            ?.apply {

                dropDownWidth = fragment
                    .view
                    ?.findViewById<Spinner>(R.id.cellphone_countryCode_spinner)
                    ?.width ?: return
            }
    }
}
