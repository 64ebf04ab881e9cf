/*
 * Inflates the follow page's layout and looks up, once, its toolbar controls, list, empty text and
 * loading bar, exposing them as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovio.realestate.R;

/**
 * activity_follow: toolbar back and edit, the follow list, the empty text and the loading bar.
 */
public final class ActivityFollowBinding {
  @NonNull public final View root;
  @NonNull public final ImageView backImageView;
  @NonNull public final TextView toolbarEditTextView;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView noFollowTextView;
  @NonNull public final ProgressBar loading;

  private ActivityFollowBinding(@NonNull View root) {
    // root is the inflated view itself, not a lookup; every other field is found among its
    // descendants by id.
    this.root = root;
    backImageView = root.findViewById(R.id.back_imageView);
    toolbarEditTextView = root.findViewById(R.id.toolbar_edit_textView);
    recyclerView = root.findViewById(R.id.recyclerView);
    noFollowTextView = root.findViewById(R.id.no_follow_textView);
    loading = root.findViewById(R.id.loading);
  }

  @NonNull
  public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must place root itself, for instance with
    // setContentView.
    return new ActivityFollowBinding(inflater.inflate(R.layout.activity_follow, null, false));
  }
}
