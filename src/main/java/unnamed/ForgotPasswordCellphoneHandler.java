/*
 * Routes a LoginDialogType to the target ForgotPasswordFragment's error display, tagged with the
 * cellphone reset action. The kind fixed at construction picks the display method, and each call
 * returns Unit.
 */
package unnamed;

import app.login.model.ApiAction;
import app.login.model.LoginDialogType;
import f.a.a.a.layout.ForgotPasswordFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog callback for the cellphone reset flow. Kind 0 shows a cancelable dialog (showErrorDialog),
 * and kind 1 the plain one (showApiError). Other kinds throw NullPointerException.
 */
public final class ForgotPasswordCellphoneHandler extends Lambda<Unit> implements Function1<LoginDialogType, Unit> {
    public final int kind;
    public final Object target;

    public ForgotPasswordCellphoneHandler(int i, Object obj) {
        super(1);
        this.kind = i;
        // The target is held as Object and cast on each call, so a wrong type fails with
        // ClassCastException only when invoked, not here.
        this.target = obj;
    }

    @Override
    public final Unit invoke(LoginDialogType obj) {
        int i = this.kind;
        if (i == 0) {
            LoginDialogType loginDialogType2 = obj;
            ((ForgotPasswordFragment) this.target).showErrorDialog(loginDialogType2, ApiAction.FORGOT_PASSWORD_CELLPHONE, true);
            // Unit.INSTANCE is returned because the Kotlin function type expects a value.
            return Unit.INSTANCE;
        } else if (i == 1) {
            LoginDialogType loginDialogType3 = obj;
            ((ForgotPasswordFragment) this.target).showApiError(loginDialogType3, ApiAction.FORGOT_PASSWORD_CELLPHONE);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
