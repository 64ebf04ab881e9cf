/*
 * Commits a confirmed street choice: the current uiModel is applied first, then the road at the
 * recorded index supplies the id passed to setRoadId and the name shown on the street button.
 */
package app.edit.house

import android.content.DialogInterface
import android.widget.Button
import com.privovio.realestate.R
import com.privovio.realestate.model.persistence.db.RoadEntity

class RoadSelectConfirmListener(
    private val observer: RoadListObserver,
    private val roads: List<RoadEntity>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        observer.fragment.viewModel.applyEditUiModel(observer.fragment.viewModel.uiModel)
        // The index recorded by RoadIndexSelectListener, not which, selects the road; it must lie
        // within roads or the lookup throws.
        observer.fragment.viewModel.setRoadId(roads[observer.fragment.viewModel.uiModel.roadDialogSingleChoice].id)

        val roadName = roads[observer.fragment.viewModel.uiModel.roadDialogSingleChoice].name
        observer.fragment.requireView().findViewById<Button>(R.id.street_button).text = roadName
    }
}
