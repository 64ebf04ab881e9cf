/*
 * Wraps an existing header view. bind finds the picture and nickname views under root and keeps
 * root as given, with no cast and no inflation of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privovio.realestate.R;

/**
 * The drawer header: the member's picture and nickname.
 */
public final class DrawerHeaderBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ImageView headImageView;

  @NonNull
  public final TextView nicknameTextView;

  private DrawerHeaderBinding(@NonNull View root, @NonNull ImageView headImageView,
      @NonNull TextView nicknameTextView) {
    this.root = root;
    this.headImageView = headImageView;
    this.nicknameTextView = nicknameTextView;
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View root) {
    // A missing id leaves its field null despite the annotation.
    return new DrawerHeaderBinding(root, root.findViewById(R.id.head_imageView),
        root.findViewById(R.id.nickname_textView));
  }
}
