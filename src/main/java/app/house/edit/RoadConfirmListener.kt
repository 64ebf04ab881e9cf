/*
 * When the road dialog is confirmed, applies the edit UI model, stores the chosen road's id, shows
 * its name and refreshes the road view.
 */
package app.house.edit

import android.content.DialogInterface
import com.privovio.realestate.model.persistence.db.RoadEntity

class RoadConfirmListener(
    private val owner: RoadListObserver<*>,
    private val roads: List<RoadEntity>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        with(owner.activity) {
            viewModel.apply {
                applyEditUiModel(viewModel.editUiModel)
                // The index is the last tapped row, not which.
                setRoadId(this@RoadConfirmListener.roads[viewModel.editUiModel.roadDialogSingleChoice].id)
            }
            setRoadText(roads[viewModel.editUiModel.roadDialogSingleChoice].name)
            updateRoadView()
        }
    }

}
