/*
 * Inflates the map filter dialog and keeps twenty of its views, from the reset and confirm texts
 * to the tip image. The private constructor finds them all by id in one pass, so callers read
 * fields instead of searching the tree on each click or state change. inflate is the only factory,
 * so every instance owns a tree it inflated itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.privovio.realestate.R;

/**
 * fragment_filter_dialog: the map filter's type and age toggles, floor, parking and special-trade
 * choices, reset and confirm.
 */
public final class FragmentFilterDialogBinding {
  @NonNull public final View root;
  @NonNull public final TextView resetTextView;
  @NonNull public final TextView confirmTextView;
  /**
   * A ConstraintLayout Group applies its visibility to every view it references in the layout.
   * Hiding one of these groups therefore hides its buttons together, without touching each button.
   */
  @NonNull public final Group buildingTypeGroup;
  @NonNull public final Group buildingYearGroup;
  @NonNull public final Button buildingButton;
  @NonNull public final Button apartmentButton;
  @NonNull public final Button toutiancuoButton;
  @NonNull public final Button huaxiaButton;
  @NonNull public final Button farmhouseButton;
  @NonNull public final Button suiteButton;
  @NonNull public final Button fiveYearButton;
  @NonNull public final Button sixYearButton;
  @NonNull public final Button elevenYearButton;
  @NonNull public final Button twentyYearButton;
  @NonNull public final Button thirtyYearButton;
  @NonNull public final Button floorButton;
  @NonNull public final Button parkButton;
  @NonNull public final Button specialButton;
  @NonNull public final TextView buildingSpecialTextView;
  @NonNull public final ImageView filterTipImageView;

  private FragmentFilterDialogBinding(@NonNull View root) {
    this.root = root;
    resetTextView = root.findViewById(R.id.reset_textView);
    confirmTextView = root.findViewById(R.id.confirm_textView);
    buildingTypeGroup = root.findViewById(R.id.building_type_group);
    buildingYearGroup = root.findViewById(R.id.building_year_group);
    buildingButton = root.findViewById(R.id.building_button);
    apartmentButton = root.findViewById(R.id.apartment_button);
    toutiancuoButton = root.findViewById(R.id.toutiancuo_button);
    huaxiaButton = root.findViewById(R.id.huaxia_button);
    farmhouseButton = root.findViewById(R.id.farmhouse_button);
    suiteButton = root.findViewById(R.id.suite_button);
    fiveYearButton = root.findViewById(R.id.five_year_button);
    sixYearButton = root.findViewById(R.id.six_year_button);
    elevenYearButton = root.findViewById(R.id.eleven_year_button);
    twentyYearButton = root.findViewById(R.id.twenty_year_button);
    thirtyYearButton = root.findViewById(R.id.thirty_year_button);
    floorButton = root.findViewById(R.id.floor_button);
    parkButton = root.findViewById(R.id.park_button);
    specialButton = root.findViewById(R.id.special_button);
    buildingSpecialTextView = root.findViewById(R.id.building_special_textView);
    filterTipImageView = root.findViewById(R.id.filter_tip_imageView);
  }

  @NonNull
  public static FragmentFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is built without a parent, so the root's layout_ attributes give it no layout
    // params until the caller attaches root. A missing id leaves its field null.
    return new FragmentFilterDialogBinding(inflater.inflate(R.layout.fragment_filter_dialog, null, false));
  }
}
