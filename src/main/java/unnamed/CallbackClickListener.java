/*
 * Dispatches a click to one of two callbacks held by a forum article view holder and passes each
 * the bound post model. Action 0 uses itemClickListener, action 1 uses moreClickListener, and any
 * other code ends in throw null, which raises a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.forum.adapter.ForumArticleAdapter.ForumArticleViewHolder;
import forum.article.ForumArticlePostModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackClickListener implements View.OnClickListener {
    /**
     * The casts happen only at click time, so host must be a ForumArticleViewHolder and item a
     * ForumArticlePostModel, or the click throws ClassCastException.
     */
    public final int action;
    public final Object host;
    public final Object item;

    public CallbackClickListener(int action, Object host, Object item) {
        this.action = action;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        int i = action;
        if (i != 0) {
            if (i == 1) {
                Function1<ForumArticlePostModel, Unit> moreListener = ((ForumArticleViewHolder) host).moreClickListener;
                // The holder's listener field is read on every click, so a callback set after
                // construction still applies, and a null one makes the click a no-op.
                if (moreListener != null) {
                    moreListener.invoke((ForumArticlePostModel) item);
                    return;
                }
                return;
            }
            throw null;
        }
        Function1<ForumArticlePostModel, Unit> itemListener = ((ForumArticleViewHolder) host).itemClickListener;
        if (itemListener != null) {
            itemListener.invoke((ForumArticlePostModel) item);
        }
    }
}
