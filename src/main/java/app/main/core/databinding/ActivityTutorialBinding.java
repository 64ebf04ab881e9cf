/*
 * Inflates the tutorial layout and looks up its two steps and the next control of each, exposing
 * them as final fields.
 */
package app.main.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.privovio.realestate.R;

/**
 * Views of activity_tutorial: the welcome step with its next arrow, and the location step with
 * its button.
 */
public final class ActivityTutorialBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View firstLayout;

  @NonNull
  public final ImageView firstNextImageView;

  @NonNull
  public final View secondLayout;

  @NonNull
  public final Button secondNextButton;

  private ActivityTutorialBinding(@NonNull FrameLayout root) {
    this.root = root;
    this.firstLayout = root.findViewById(R.id.first_layout);
    this.firstNextImageView = root.findViewById(R.id.first_next_imageView);
    this.secondLayout = root.findViewById(R.id.second_layout);
    this.secondNextButton = root.findViewById(R.id.second_next_button);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root's own layout_ attributes are not applied;
    // the cast requires the layout's root to be a FrameLayout.
    return new ActivityTutorialBinding((FrameLayout) inflater.inflate(R.layout.activity_tutorial, null, false));
  }
}
