/*
 * Wraps the activity_house_edit view tree, a FrameLayout root with two step groups. The first step
 * holds the ping and price inputs with a next button; the second holds location buttons, an
 * address field and a confirm button. The constructor finds every view by id once, and the private
 * constructor leaves inflate as the only way to build one.
 */
package com.privovio.realestate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.privovio.realestate.R;

/** View binding of R.layout.activity_house_edit, written by hand like the generated ones. */
public final class ActivityHouseEditBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ImageView backImageView;
  @NonNull public final TextView stepInfoTextView;
  /**
   * firstStepGroup and secondStepGroup are typed as plain View, so callers can toggle their
   * visibility whatever container the layout uses for them.
   */
  @NonNull public final View firstStepGroup;
  @NonNull public final EditText pingEditText;
  @NonNull public final EditText priceEditText;
  @NonNull public final Button nextButton;
  @NonNull public final View secondStepGroup;
  @NonNull public final Button countryButton;
  @NonNull public final Button areaButton;
  @NonNull public final Button streetButton;
  @NonNull public final EditText addressEditText;
  @NonNull public final Button confirmButton;
  @NonNull public final ProgressBar progressBar;

  private ActivityHouseEditBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    backImageView = rootView.findViewById(R.id.back_imageView);
    stepInfoTextView = rootView.findViewById(R.id.step_info_textView);
    firstStepGroup = rootView.findViewById(R.id.first_step_group);
    pingEditText = rootView.findViewById(R.id.ping_editText);
    priceEditText = rootView.findViewById(R.id.price_editText);
    nextButton = rootView.findViewById(R.id.next_button);
    secondStepGroup = rootView.findViewById(R.id.second_step_group);
    countryButton = rootView.findViewById(R.id.country_button);
    areaButton = rootView.findViewById(R.id.area_button);
    streetButton = rootView.findViewById(R.id.street_button);
    addressEditText = rootView.findViewById(R.id.address_editText);
    confirmButton = rootView.findViewById(R.id.confirm_button);
    progressBar = rootView.findViewById(R.id.progressBar);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHouseEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_ attributes are not applied. It then casts
    // the root to FrameLayout, which throws ClassCastException if the layout's root is another
    // type.
    return new ActivityHouseEditBinding((FrameLayout) inflater.inflate(R.layout.activity_house_edit, null, false));
  }
}
