/*
 * Wraps a LinearLayout root together with a RecyclerView and a footer LinearLayout, which
 * CoordinatorScreenBinding nests as contentList. The constructor copies the three views as given.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearListBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout footerLayout;

  public LinearListBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout footerLayout) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
  }
}
