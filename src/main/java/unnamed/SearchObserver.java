/*
 * Observes two boolean values for the search screen, with target holding the SearchActivity. Kind
 * 0 receives whether the results are empty: it shows the empty view and hint, or hides the view.
 * Kind 1 receives whether there is no building and toggles the quick search card. Other kinds
 * throw a NullPointerException, and a null value fails with one when it is unboxed.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.privovio.realestate.ui.search.SearchActivity;
import app.log.Logger;
import android.util.Log;

public final class SearchObserver<T> implements Observer {

  public final int kind;
  public final Object target;

  @Override
  public final void onChanged(Object value) {
    int kind = this.kind;
    if (kind != 0) {
      if (kind != 1) {
        throw null;
      }
      Boolean isEmptyBuilding = (Boolean) value;
      View openQuickSearchCardView = SearchActivity.getBinding((SearchActivity) this.target).openQuickSearchCardView;
      // The quick search card is only shown while there is no building.
      openQuickSearchCardView.setVisibility(!isEmptyBuilding.booleanValue() ? View.GONE : View.VISIBLE);
      return;
    }
    Boolean isEmpty = (Boolean) value;
    Logger.log(Log.DEBUG, ((SearchActivity) this.target).TAG, "showEmpty:" + isEmpty);
    if (isEmpty) {
      // Showing needs two calls, the view and the hint, while hiding needs only the view.
      SearchActivity.showEmptyView((SearchActivity) this.target);
      SearchActivity.showEmptyHint((SearchActivity) this.target);
    } else {
      SearchActivity.hideEmptyView((SearchActivity) this.target);
    }
  }

  public SearchObserver(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
}
