/*
 * Starts login through the AddHouseAction's owning activity, whichever button index is pressed.
 */
package app.search

import android.content.DialogInterface

class LoginDialogClickListener(private val handler: AddHouseAction) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        handler.owner.startLogin()
    }
}
