/*
 * A no-argument callback that opens refObj's price dialog when invoked.
 */
package app.estimate

import com.privovio.realestate.ui.estimate.EstimateActivity

class ActivityInvokeAction(val refObj: EstimateActivity) : () -> Unit {
    override fun invoke() {
        refObj.showPriceDialog()
    }
}
