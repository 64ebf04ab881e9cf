/*
 * Inflates activity_map_range_info and keeps its toolbar images, follow button, section list and
 * progress bar, each found once by id. The constructor is private, so inflate is the only way in,
 * and every instance owns a tree it inflated itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovio.realestate.R;

/**
 * activity_map_range_info: toolbar buttons, the list of the range's sections and the loading bar.
 */
public final class ActivityMapRangeInfoBinding {
  @NonNull public final View root;
  @NonNull public final ImageView backImageView;
  @NonNull public final ImageView scrollTopImageView;
  @NonNull public final Button followButton;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final ProgressBar loading;

  private ActivityMapRangeInfoBinding(@NonNull View root) {
    this.root = root;
    backImageView = root.findViewById(R.id.back_imageView);
    scrollTopImageView = root.findViewById(R.id.scroll_top_imageView);
    followButton = root.findViewById(R.id.follow_button);
    recyclerView = root.findViewById(R.id.recyclerView);
    loading = root.findViewById(R.id.loading);
  }

  @NonNull
  public static ActivityMapRangeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes give it no layout params until the
    // caller attaches root. Each id must exist in the layout, or its field holds null.
    return new ActivityMapRangeInfoBinding(inflater.inflate(R.layout.activity_map_range_info, null, false));
  }
}
