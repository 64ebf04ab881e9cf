/*
 * Wraps the forum rule dialog, whose root is a LinearLayout holding an agree button. Both inflate
 * overloads pass the new root to bind, which does the single id lookup, so a view inflated
 * elsewhere binds the same way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.privovio.realestate.R;

/** View binding of R.layout.dialog_forum_rule, written by hand like the generated ones. */
public final class DialogForumRuleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button agreeButton;

  private DialogForumRuleBinding(@NonNull LinearLayout rootView, @NonNull Button agreeButton) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForumRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForumRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_forum_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForumRuleBinding bind(@NonNull View rootView) {
    return new DialogForumRuleBinding((LinearLayout) rootView, rootView.findViewById(R.id.agree_button));
  }
}
