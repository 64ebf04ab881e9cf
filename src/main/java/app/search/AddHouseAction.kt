package app.search

import com.privovio.realestate.R
import com.privovio.realestate.ui.search.SearchActivity

class AddHouseAction(val owner: SearchActivity) : () -> Unit {
    /**
     * Logged-in members go straight to adding a house; everyone else is first shown a
     * dialog that offers login.
     */
    override fun invoke() {
        val isMemberLoggedIn =
            owner.userUseCase.value.isMemberLoggedIn()
        if (isMemberLoggedIn) {
            owner.openAddHouse()
        } else {
            owner.dialogFactory.value.createMessageConfirmDialog(
                owner,
                owner.getString(R.string.my_building_add_alert),
                owner.getString(R.string.login),
                LoginDialogClickListener(this)
            ).show()
        }
    }

}
