package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import f.a.a.a.layout.ForgotPasswordFragment;

/**
 * The keyboard's done key on the forgot-password fields: kind 0 sends the email reset, kind 1 the
 * cellphone reset (digits only), as the send button does.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        ForgotPasswordFragment fragment = (ForgotPasswordFragment) this.target;
        if (this.kind == 0) {
            fragment.requestEmailReset(textView.getText().toString());
        } else {
            fragment.requestCellphoneReset(textView.getText().toString().replaceAll("\\D+", ""));
        }
        return true;
    }
}
