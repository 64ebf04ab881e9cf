/*
 * Carries out a confirmed deletion: any click it receives increments the host activity's
 * deleteCount and passes the stored item id and removal type to the view model's onDelete, without
 * checking which button was pressed.
 */
package app.follow

import android.content.DialogInterface
import app.community.model.MapUiState

/**
 * 刪除追蹤的事件監聽
 */
class FollowDeleteListener(
    private val owner: ConfirmDeleteLambda,
    private val itemId: String,
    private val removeType: MapUiState
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val activity = owner.host
        activity.deleteCount++
        activity.viewModel.onDelete(itemId, removeType)
    }
}
