package unnamed;

import com.privovio.realestate.ui.forum.article.ForumArticleActivity;

/** The article screen that ArticleClickLogger's callbacks log for. */
public final class ArticleCallbacks {
    public final ForumArticleActivity outer;

    public ArticleCallbacks(ForumArticleActivity outer) {
        this.outer = outer;
    }
}
