/*
 * No-argument function that records a settings rating event: kind 0 reports the app store source
 * and kind 1 the suggestion source, each returning Unit.
 */
package unnamed;

import app.tracking.AnalyticsTracker;
import app.analytics.setting.SearchSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreFeedbackAction extends Lambda implements Function0 {
    /**
     * Shared instances for the two valid kinds; a new instance with any other kind throws
     * NullPointerException when invoked.
     */
    public static final StoreFeedbackAction appStoreAction = new StoreFeedbackAction(0);
    public static final StoreFeedbackAction suggestionAction = new StoreFeedbackAction(1);
    public final int kind;

    public StoreFeedbackAction(int i) {
        super(0);
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            AnalyticsTracker.INSTANCE.trackSettingRating(SearchSource.APP_STORE);
            return Unit.INSTANCE;
        } else if (i == 1) {
            AnalyticsTracker.INSTANCE.trackSettingRating(SearchSource.SUGGESTION);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
