/*
 * Turns a delete tap on a follow item into a confirmation step: invoking it with an item id and
 * removal type logs the click, then shows a dialog from the host activity's dialog factory. The
 * dialog's confirm action is a FollowDeleteListener that holds both values until the user
 * confirms.
 */
package app.follow

import android.util.Log
import app.community.model.MapUiState
import com.privovio.realestate.R
import com.privovio.realestate.ui.follow.FollowActivity
import app.log.Logger

/**
 * 點擊刪除追蹤事件
 */
class ConfirmDeleteLambda(val host: FollowActivity) : (String, MapUiState) -> Unit {

    override fun invoke(itemId: String, removeType: MapUiState) {
        Logger.log(Log.DEBUG, host.tag, "onDelete click.")
        host.dialogFactory.value.createMessageNegativeDialog(
            host,
            host.getString(R.string.follow_remove_alert_msg),
            host.getString(R.string.follow_confirm_remove),
            FollowDeleteListener(
                owner = this,
                itemId = itemId,
                removeType = removeType
            ),
            null,
            host.getString(R.string.follow_no_remove)
        ).show()
    }
}
