/*
 * Wraps adapter_no_more_footer, whose whole content is one TextView. The binding therefore holds
 * only the root, and getRoot hands out that text view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.privovio.realestate.R;

/** View binding of R.layout.adapter_no_more_footer, written by hand like the generated ones. */
public final class AdapterNoMoreFooterBinding {
  @NonNull
  private final TextView rootView;

  private AdapterNoMoreFooterBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNoMoreFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNoMoreFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_no_more_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNoMoreFooterBinding bind(@NonNull View rootView) {
    // No child lookup is needed here. The cast requires the layout's root element to be a
    // TextView; otherwise it throws ClassCastException.
    return new AdapterNoMoreFooterBinding((TextView) rootView);
  }
}
