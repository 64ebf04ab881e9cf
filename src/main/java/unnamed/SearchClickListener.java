/*
 * Handles three clicks on a SearchActivity by action code. Action 0 hides the keyboard and clears
 * focus from the search field, 1 finishes the activity, 2 submits the search, and other codes end
 * in throw null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.privovio.realestate.ui.search.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    public SearchClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        if (i != 0) {
            if (i == 1) {
                ((SearchActivity) host).finish();
            } else if (i == 2) {
                SearchActivity.submitSearch((SearchActivity) host);
            } else {
                throw null;
            }
            return;
        }
        View searchEditText = SearchActivity.bindingOf((SearchActivity) host).searchEditText;
        if (searchEditText != null) {
            Context context = searchEditText.getContext();
            // The input method service is looked up through the application context by its string
            // name; if the service is missing or of another type it becomes null, and only the
            // keyboard step is skipped while focus is still cleared.
            Object obj = context.getApplicationContext().getSystemService("input_method");
            if (!(obj instanceof InputMethodManager)) {
                obj = null;
            }
            InputMethodManager inputMethodManager = (InputMethodManager) obj;
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            }
            searchEditText.clearFocus();
        }
    }
}
