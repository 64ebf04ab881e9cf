/*
 * Feeds list updates into an EstimateActivity's adapters. Mode 1 submits the list to the spacer
 * adapter only. Mode 0 submits it to the footer adapter and also hands the empty adapter a
 * one-item list holding FALSE, whatever the size of the list. Any other mode throws.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.privovio.realestate.ui.estimate.EstimateActivity;

import f.a.b.b.a.history.HistoryEmptyAdapter;

import java.util.List;

public final class EstimateListObserver2<T> implements Observer {

    public final int mode;
    public final Object target;


    public EstimateListObserver2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onChanged(Object t) {
        int i = mode;
        if (i != 0) {
            if (i == 1) {
                ((EstimateActivity) target).getSpacerAdapter().submitList((List) t);
                return;
            }
            throw null;
        }
        ((EstimateActivity) target).getFooterAdapter().submitList((List) t);
        ((HistoryEmptyAdapter) ((EstimateActivity) target).getEmptyAdapter().getValue()).submitList(kotlin.collections.CollectionsKt.listOf(Boolean.FALSE));
    }

}
