package unnamed;

import app.login.model.ApiAction;
import app.login.model.LoginDialogType;
import f.a.a.a.layout.ForgotPasswordFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog callback for the cellphone reset flow. Kind 0 passes an extra true flag to handleDialog,
 * and kind 1 uses the two-argument overload. Other kinds throw NullPointerException.
 */
public final class ForgotPasswordCellphoneHandler extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public ForgotPasswordCellphoneHandler(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i == 0) {
            LoginDialogType loginDialogType2 = (LoginDialogType) obj;
            ((ForgotPasswordFragment) this.target).handleDialog(loginDialogType2, ApiAction.FORGOT_PASSWORD_CELLPHONE, true);
            return Unit.INSTANCE;
        } else if (i == 1) {
            LoginDialogType loginDialogType3 = (LoginDialogType) obj;
            ((ForgotPasswordFragment) this.target).handleDialog(loginDialogType3, ApiAction.FORGOT_PASSWORD_CELLPHONE);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
