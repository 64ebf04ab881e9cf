/*
 * Handles the taps inside the filter dialog, with kind choosing the action and target holding the
 * FilterDialogFragment. The selection lives in the view model's filterState, a five-field
 * FilterModel that this code replaces with copies from withBuildState and withBuildAge. The button
 * groups and labels are set alongside it. Kind 0 resets the groups, labels and state, and kind 1
 * launches the confirm routine and closes the dialog. Kinds 2 and 3 toggle a type or age button,
 * kinds 4 to 6 open single-choice dialogs for floor, parking and special, and kind 7 shows the tip
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;
import androidx.constraintlayout.widget.Group;

import com.privovio.realestate.R;
import app.dialog.DialogFactory;
import app.filter.ui.ConfirmClickRoutineKt;
import app.filter.ui.FilterDialogFragment;
import app.filter.ui.FilterViewModel;
import app.filter.ui.FloorClickListener;
import app.filter.ui.ParkClickListener;
import app.filter.ui.SpecialClickListener;
import ui.filter.model.BuildAge;
import ui.filter.model.BuildFloor;
import ui.filter.model.BuildState;
import ui.filter.model.FilterModel;
import ui.filter.model.ParkSpace;
import ui.filter.tip.FilterTipDialog;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.log.Logger;
import android.util.Log;

public final class FilterClickListener implements View.OnClickListener {

  // Selects which filter dialog action this listener performs.
  public final int kind;
  /**
   * The FilterDialogFragment whose binding and view model each action uses.
   */
  public final Object target;

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        // Resets every filter section to its default.
        FilterDialogFragment fragment = (FilterDialogFragment) this.target;
        Group buildingTypeGroup = fragment.binding.buildingTypeGroup;
        j1.y.AppUi.deselectAll(buildingTypeGroup);
        Group buildingYearGroup = fragment.binding.buildingYearGroup;
        j1.y.AppUi.deselectAll(buildingYearGroup);
        Button floorButton = fragment.binding.floorButton;
        Context context = fragment.requireContext();
        // The floor label is the array entry at the Basement value minus one, so a value of 3
        // would pick index 2.
        floorButton.setText(context.getResources().getStringArray(R.array.filter_floor)[BuildFloor.Basement.INSTANCE.getValue() - 1]);
        Button parkButton = fragment.binding.parkButton;
        context = fragment.requireContext();
        // The parking and special labels go back to the first entry of their arrays.
        parkButton.setText(context.getResources().getStringArray(R.array.filter_park)[0]);
        Button specialButton = fragment.binding.specialButton;
        context = fragment.requireContext();
        specialButton.setText(context.getResources().getStringArray(R.array.filter_special)[0]);
        // A FilterModel built with no arguments replaces the state that the buttons were showing.
        fragment.getViewModel().filterState = new FilterModel();
        break;
      }
      case 1: {
        FilterViewModel viewModel = ((FilterDialogFragment) this.target).getViewModel();
        Logger.log(Log.DEBUG, viewModel.TAG, "confirmClick:" + viewModel.getFilterData().toString());
        // The confirm routine is launched in the view model's scope, so it is not tied to the
        // dialog that is dismissed right after. It is logged with the current filter data before
        // launch.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, continuation) -> ConfirmClickRoutineKt.ConfirmClickRoutine(viewModel, continuation));
        ((FilterDialogFragment) this.target).dismiss();
        break;
      }
      case 2:
        // A null view is ignored. Otherwise the group call runs first, then the tapped view's
        // selection is flipped, and the new selected state decides whether a type is stored or
        // cleared.
        if (view != null) {
          Group buildingTypeGroup = ((FilterDialogFragment) this.target).binding.buildingTypeGroup;
          j1.y.AppUi.deselectOthers(buildingTypeGroup, view.getId());
          view.setSelected(!view.isSelected());
          FilterViewModel viewModel = ((FilterDialogFragment) this.target).getViewModel();
          int id = view.getId();
          if (view.isSelected()) {
            BuildState buildState;
            // Maps the tapped button's id to a BuildState. Any id not listed falls back to
            // BuildState.Any.
            switch (id) {
              case R.id.apartment_button:
                buildState = BuildState.Planned.INSTANCE;
                break;
              case R.id.farmhouse_button:
                buildState = BuildState.Completed.INSTANCE;
                break;
              case R.id.huaxia_button:
                buildState = BuildState.Resale.INSTANCE;
                break;
              case R.id.suite_button:
                buildState = BuildState.Other.INSTANCE;
                break;
              case R.id.toutiancuo_button:
                buildState = BuildState.UnderConstruction.INSTANCE;
                break;
              default:
                buildState = BuildState.Any.INSTANCE;
                break;
            }
            // Only the type changes; the other four fields keep their current values.
            viewModel.filterState = withBuildState(viewModel.filterState, buildState);
          } else {
            // Tapping a selected button again clears the type by storing null in its place.
            viewModel.filterState = withBuildState(viewModel.filterState, null);
          }
        }
        break;
      case 3:
        // Works like the type group above, but on the age group and the BuildAge field.
        if (view != null) {
          Group buildingYearGroup = ((FilterDialogFragment) this.target).binding.buildingYearGroup;
          j1.y.AppUi.deselectOthers(buildingYearGroup, view.getId());
          view.setSelected(!view.isSelected());
          FilterViewModel viewModel = ((FilterDialogFragment) this.target).getViewModel();
          int id = view.getId();
          if (view.isSelected()) {
            BuildAge buildAge;
            // Maps the tapped button's id to a BuildAge. Any id not listed falls back to
            // BuildAge.Over30.
            switch (id) {
              case R.id.eleven_year_button:
                buildAge = BuildAge.Years10.INSTANCE;
                break;
              case R.id.five_year_button:
                buildAge = BuildAge.Any.INSTANCE;
                break;
              case R.id.six_year_button:
                buildAge = BuildAge.Years5.INSTANCE;
                break;
              case R.id.twenty_year_button:
                buildAge = BuildAge.Years20.INSTANCE;
                break;
              default:
                buildAge = BuildAge.Over30.INSTANCE;
                break;
            }
            // Only the age changes.
            viewModel.filterState = withBuildAge(viewModel.filterState, buildAge);
          } else {
            // Deselecting stores null as the age and leaves the other four fields unchanged.
            viewModel.filterState = withBuildAge(viewModel.filterState, null);
          }
        }
        break;
      case 4: {
        FilterDialogFragment fragment = (FilterDialogFragment) this.target;
        Logger.log(Log.DEBUG, fragment.TAG, "showFloorDialog");
        DialogFactory dialogFactory = fragment.getFilterRepository();
        Context context = fragment.requireContext();
        // The current floor value minus one becomes the preselected row, matching the label index
        // used by the reset in kind 0. For example, a value of 2 preselects row 1.
        int checkedItem = fragment.getViewModel().filterState.getBuildFloor().getValue() - 1;
        FloorClickListener floorClickListener = new FloorClickListener(fragment);
        // The dialog is only built when the fragment returns a filter repository. Without one, the
        // branch ends in throw null.
        if (dialogFactory != null) {
          AlertDialog.Builder builder = new AlertDialog.Builder(context);
          builder.setSingleChoiceItems(context.getResources().getStringArray(R.array.filter_floor), checkedItem, floorClickListener);
          builder.setNegativeButton(context.getString(R.string.cancel), null);
          Dialog dialog = builder.create();
          dialog.show();
          return;
        }

        throw null;
      }
      case 5: {
        FilterDialogFragment fragment = (FilterDialogFragment) this.target;
        Logger.log(Log.DEBUG, fragment.TAG, "showParkDialog");
        DialogFactory dialogFactory = fragment.getFilterRepository();
        Context context = fragment.requireContext();
        // Parking offers two rows. Row 0 is preselected when the state holds ParkSpace.None, and
        // row 1 otherwise, including when the field is null, since Objects.equals then returns
        // false.
        int checkedItem = !Objects.equals(fragment.getViewModel().filterState.getParkSpace(), ParkSpace.None.INSTANCE) ? 1 : 0;
        ParkClickListener parkClickListener = new ParkClickListener(fragment);
        if (dialogFactory != null) {
          AlertDialog.Builder builder = new AlertDialog.Builder(context);
          builder.setSingleChoiceItems(context.getResources().getStringArray(R.array.filter_park), checkedItem, parkClickListener);
          builder.setNegativeButton(context.getString(R.string.cancel), null);
          Dialog dialog = builder.create();
          dialog.show();
          return;
        }

        throw null;
      }
      case 6: {
        FilterDialogFragment fragment = (FilterDialogFragment) this.target;
        Logger.log(Log.DEBUG, fragment.TAG, "showSpecialDialog");
        DialogFactory dialogFactory = fragment.getFilterRepository();
        Context context = fragment.requireContext();
        // Row 0 is preselected when the special field equals ParkSpace.None, and row 1 otherwise.
        int checkedItem = !Objects.equals(fragment.getViewModel().filterState.getSpecialTrans(), ParkSpace.None.INSTANCE) ? 1 : 0;
        SpecialClickListener specialClickListener = new SpecialClickListener(fragment);
        if (dialogFactory != null) {
          AlertDialog.Builder builder = new AlertDialog.Builder(context);
          builder.setSingleChoiceItems(context.getResources().getStringArray(R.array.filter_special), checkedItem, specialClickListener);
          builder.setNegativeButton(context.getString(R.string.cancel), null);
          Dialog dialog = builder.create();
          dialog.show();
          return;
        }

        throw null;
      }
      case 7:
        // The tip dialog is shown through the child fragment manager, tagged with its class's
        // simple name.
        new FilterTipDialog()
            .show(((FilterDialogFragment) this.target).getChildFragmentManager(), FilterTipDialog.class.getSimpleName());
        break;
      // Any kind outside 0 to 7 throws a NullPointerException.
      default:
        throw null;
    }

  }

  /**
   * Returns a copy of f with only the type replaced. buildState may be null, which clears the
   * type.
   */
  private static FilterModel withBuildState(FilterModel f, BuildState buildState) {
    return f.copy(buildState, f.getBuildAge(), f.getBuildFloor(), f.getParkSpace(), f.getSpecialTrans());
  }

  /**
   * Returns a copy of f with only the age replaced. A null buildAge clears the age.
   */
  private static FilterModel withBuildAge(FilterModel f, BuildAge buildAge) {
    return f.copy(f.getBuildState(), buildAge, f.getBuildFloor(), f.getParkSpace(), f.getSpecialTrans());
  }

  /**
   * Nothing is checked here. The casts to FilterDialogFragment only run on a tap.
   */
  public FilterClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
}
