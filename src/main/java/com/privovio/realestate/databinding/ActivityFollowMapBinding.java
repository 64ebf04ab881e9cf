/*
 * Wraps the view tree of activity_follow_map and looks up the back icon and the lookup button by
 * id once, in the constructor. inflate builds the tree with no parent, so the root's layout_
 * attributes are not applied, and the caller must attach root to its own container.
 */
package com.privovio.realestate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.privovio.realestate.R;

/**
 * activity_follow_map: the map of one followed place, a back icon and the lookup button.
 */
public final class ActivityFollowMapBinding {
  @NonNull public final View root;
  @NonNull public final ImageView imageView;
  @NonNull public final Button lookupButton;

  private ActivityFollowMapBinding(@NonNull View root) {
    this.root = root;
    imageView = root.findViewById(R.id.imageView);
    lookupButton = root.findViewById(R.id.lookup_button);
  }

  @NonNull
  public static ActivityFollowMapBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityFollowMapBinding(inflater.inflate(R.layout.activity_follow_map, null, false));
  }
}
