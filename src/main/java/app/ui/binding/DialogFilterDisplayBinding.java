/*
 * Wraps a dialog view that shows the filter's building, age, floor, parking and special texts plus
 * a close button. bind takes a view that is already inflated and does no cast on it. The private
 * constructor looks up all six children by id once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privovio.realestate.R;

/**
 * dialog_filter_display: the read-only summary of the range's filter.
 */
public final class DialogFilterDisplayBinding {
  @NonNull public final View root;
  @NonNull public final TextView buildingTextView;
  @NonNull public final TextView ageTextView;
  @NonNull public final TextView floorTextView;
  @NonNull public final TextView parkTextView;
  @NonNull public final TextView specialTextView;
  @NonNull public final Button closeButton;

  private DialogFilterDisplayBinding(@NonNull View root) {
    this.root = root;
    buildingTextView = root.findViewById(R.id.building_textView);
    ageTextView = root.findViewById(R.id.age_textView);
    floorTextView = root.findViewById(R.id.floor_textView);
    parkTextView = root.findViewById(R.id.park_textView);
    specialTextView = root.findViewById(R.id.special_textView);
    // Each id must be under root; a missing one leaves its field null.
    closeButton = root.findViewById(R.id.close_button);
  }

  @NonNull
  public static DialogFilterDisplayBinding bind(@NonNull View root) {
    return new DialogFilterDisplayBinding(root);
  }
}
