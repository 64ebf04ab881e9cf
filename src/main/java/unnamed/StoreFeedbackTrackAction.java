/*
 * No-argument function that records a map rating event with an app store or suggestion source
 * chosen by kind, and returns Unit.
 */
package unnamed;

import app.tracking.AnalyticsTracker;
import domain.source.MapOptionSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreFeedbackTrackAction extends Lambda implements Function0 {
    /**
     * Ready-made instances for kinds 0 and 1; constructing another kind is allowed, but invoking
     * it throws NullPointerException instead of tracking anything.
     */
    public static final StoreFeedbackTrackAction appStoreAction = new StoreFeedbackTrackAction(0);
    public static final StoreFeedbackTrackAction suggestionAction = new StoreFeedbackTrackAction(1);
    public final int kind;

    public StoreFeedbackTrackAction(int i) {
        super(0);
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            AnalyticsTracker.INSTANCE.trackMapRating(MapOptionSource.APP_STORE);
            return Unit.INSTANCE;
        } else if (i == 1) {
            AnalyticsTracker.INSTANCE.trackMapRating(MapOptionSource.SUGGESTION);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
