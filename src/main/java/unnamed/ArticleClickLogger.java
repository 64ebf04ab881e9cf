/*
 * Kotlin one-argument function that writes a debug log line for a tapped article post. The kind
 * fixed at construction picks the click label, and the target must be an ArticleCallbacks whose
 * outer object supplies the log tag.
 */
package unnamed;

import forum.article.ForumArticlePostModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.log.Logger;
import android.util.Log;

public final class ArticleClickLogger extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public ArticleClickLogger(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i == 0) {
            ForumArticlePostModel post = (ForumArticlePostModel) obj;
            Logger.log(Log.DEBUG, ((ArticleCallbacks) this.target).outer.logTag, "onArticleClick:" + post);
            return Unit.INSTANCE;
        } else if (i == 1) {
            ForumArticlePostModel post = (ForumArticlePostModel) obj;
            Logger.log(Log.DEBUG, ((ArticleCallbacks) this.target).outer.logTag, "onMoreClick:" + post);
            return Unit.INSTANCE;
        } else {
            // Kinds other than 0 and 1 throw NullPointerException, so only those two values are
            // valid.
            throw null;
        }
    }
}
