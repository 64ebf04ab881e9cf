/*
 * Dismisses a FilterTipDialog on click. Modes 0 and 1 behave the same, and any other mode throws
 * on click.
 */
package unnamed;

import android.view.View;

import ui.filter.tip.FilterTipDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;


    public DismissClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            ((FilterTipDialog) target).dismiss();
        } else {
            ((FilterTipDialog) target).dismiss();
        }
    }

}
