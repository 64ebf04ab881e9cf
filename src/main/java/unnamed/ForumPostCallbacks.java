package unnamed;

import com.privovio.realestate.ui.forum.ForumActivity;

/** The board screen that ForumPostClickHandler's article callbacks act on. */
public final class ForumPostCallbacks {
    public final ForumActivity outer;

    public ForumPostCallbacks(ForumActivity outer) {
        this.outer = outer;
    }
}
