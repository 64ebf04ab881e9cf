package unnamed;

import app.login.model.ApiAction;
import app.login.model.LoginDialogType;
import app.login.register.RegisterFragmentBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Result of the email registration request: the loading overlay goes away, then kind 0 (success)
 * shows a cancelable dialog and kind 1 (failure) the plain error dialog, as the forgot-password
 * handlers do. Other kinds throw NullPointerException.
 */
public final class RegisterEmailResultAction extends Lambda<Unit> implements Function1<LoginDialogType, Unit> {
    public final int kind;
    public final Object target;

    public RegisterEmailResultAction(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke(LoginDialogType loginDialogType) {
        RegisterFragmentBase fragment = (RegisterFragmentBase) this.target;
        if (this.kind == 0) {
            fragment.onLoginFinished();
            fragment.showErrorDialog(loginDialogType, ApiAction.DEFAULT, true);
        } else if (this.kind == 1) {
            fragment.onLoginFinished();
            fragment.showApiError(loginDialogType, ApiAction.DEFAULT);
        } else {
            throw null;
        }
        return Unit.INSTANCE;
    }
}
