/*
 * Forwards a click on an EstimateViewHolder to one of its two optional callbacks. Mode 0 invokes
 * onEditClick and mode 1 invokes onEstimateClick. A null callback makes the click do nothing, and
 * any other mode throws when clicked.
 */
package unnamed;

import android.view.View;

import f.a.b.b.a.history.holder.EstimateViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackClickListener3 implements View.OnClickListener {

    public final int mode;
    public final Object target;


    public CallbackClickListener3(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        int i = mode;
        if (i != 0) {
            if (i == 1) {
                // The callback field is read at click time, so a callback assigned after the
                // listener was attached still runs.
                Function0<Unit> estimateCallback = ((EstimateViewHolder) target).onEstimateClick;
                if (estimateCallback != null) {
                    Unit result = estimateCallback.invoke();
                }
                return;
            }
            throw null;
        }
        Function0<Unit> editCallback = ((EstimateViewHolder) target).onEditClick;
        if (editCallback != null) {
            Unit result = editCallback.invoke();
        }
    }

}
