/*
 * Reacts to Boolean updates for a ForumArticleActivity. In mode 1 a true value shows the
 * delete_fail_message string through AppUi.showToast. In mode 0 a true value logs liked. False
 * values are ignored in both modes, and any other mode throws.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.privovio.realestate.R;
import app.util.extension.AndroidExtensionKt;
import com.privovio.realestate.ui.forum.article.ForumArticleActivity;

public final class ForumArticleObserver<T> implements Observer<T> {

    public final int mode;
    public final Object target;


    public ForumArticleObserver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onChanged(T t) {
        int i = mode;
        if (i != 0) {
            if (i == 1) {
                Boolean deleteFailed = (Boolean) t;
                // A null value throws on unboxing here as well.
                if (deleteFailed) {
                    ForumArticleActivity activity = (ForumArticleActivity) target;
                    String string = activity.getString(R.string.delete_fail_message);
                    j1.y.AppUi.showToast(activity, string);
                    return;
                }
                return;
            }
            throw null;
        }
        Boolean postSucceeded = (Boolean) t;
        // Only true is logged, and false is ignored. A null value throws on
        // unboxing.
        if (postSucceeded) {
            ForumArticleActivity activity = (ForumArticleActivity) target;
            AndroidExtensionKt.log2Console(3, activity.logTag, "liked");
        }
    }

}
