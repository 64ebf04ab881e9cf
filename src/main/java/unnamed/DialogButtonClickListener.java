/*
 * Handles the three buttons of a ChoiceDialog, and mode 0, 1 or 2 picks the button. For the first
 * two buttons the dialog's static handler runs first, then the optional callback, then the dialog
 * is dismissed. The third button skips the handler and acts only when thirdButtonEnabled is TRUE.
 */
package unnamed;

import android.view.View;

import app.core.dialog.ChoiceDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;


    public DialogButtonClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        int i = mode;
        if (i == 0) {
            ChoiceDialog.handleFirstButton((ChoiceDialog) target);
            Function0<Unit> firstCallback = ((ChoiceDialog) target).onFirstButtonClick;
            if (firstCallback != null) {
                // The dismiss below runs even when this callback is null.
                Unit result = firstCallback.invoke();
            }
            ((ChoiceDialog) target).dismiss();
        } else if (i == 1) {
            ChoiceDialog.handleSecondButton((ChoiceDialog) target);
            Function0<Unit> secondCallback = ((ChoiceDialog) target).onSecondButtonClick;
            if (secondCallback != null) {
                Unit result = secondCallback.invoke();
            }
            ((ChoiceDialog) target).dismiss();
        } else if (i == 2) {
            // The third button only reacts when it has been enabled.
            if (Intrinsics.areEqual(((ChoiceDialog) target).thirdButtonEnabled, Boolean.TRUE)) {
                // Comparing with Boolean.TRUE through areEqual treats a null flag as disabled, so
                // the click neither calls back nor dismisses.
                Function0<Unit> thirdCallback = ((ChoiceDialog) target).onThirdButtonClick;
                if (thirdCallback != null) {
                    Unit result = thirdCallback.invoke();
                }
                ((ChoiceDialog) target).dismiss();
            }
        } else {
            // A mode outside 0 to 2 throws on click.
            throw null;
        }
    }

}
