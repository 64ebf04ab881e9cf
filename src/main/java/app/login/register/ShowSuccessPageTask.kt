/*
 * Runnable that adds the prepared VerifySuccessFragment to the activity under the tag
 * SuccessUsePage; it does nothing if the owner's fragment has no mainActivity.
 */
package app.login.register

import app.login.registry.verify.VerifySuccessFragment

internal class ShowSuccessPageTask(private val owner: RegisterResultHandler, private val result: VerifySuccessFragment) : Runnable {
    override fun run() {
        owner.fragment.mainActivity?.
            let {
                it.addFragment(
                        result,
                        "SuccessUsePage"
                )
            }
    }
}
