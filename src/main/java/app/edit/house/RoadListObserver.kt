/*
 * When the road list arrives, builds and shows a single-choice dialog of road names that
 * preselects uiModel.roadDialogSingleChoice. It passes a RoadIndexSelectListener and a
 * RoadSelectConfirmListener, and the latter holds the same list so dialog indexes map back to its
 * entities.
 */
package app.edit.house

import androidx.lifecycle.Observer
import com.privovio.realestate.model.persistence.db.RoadEntity

class RoadListObserver(val fragment: EditHouseFragment) : Observer<List<RoadEntity>> {

    override fun onChanged(roads: List<RoadEntity>) {
        roads.let {
            fragment.repository.createSingleChoiceDialog(
                fragment.requireContext(),
                it.map {
                    it.name
                }.toTypedArray(),
                fragment.viewModel.uiModel.roadDialogSingleChoice,
                RoadIndexSelectListener(this@RoadListObserver),
                RoadSelectConfirmListener(this@RoadListObserver, it)
            ).show()
        }
    }
}
