/*
 * Lists the login screens, each pairing a numeric code with a fragment and a tag string. Reading
 * fragment constructs a new Fragment every time, so callers must keep the instance they add
 * instead of reading the property again and expecting the same object.
 */
package app.login.model

import androidx.fragment.app.Fragment
import f.a.a.a.firstuse.FirstUseFragment
import f.a.a.a.input.LoginFragment
import f.a.a.a.layout.ForgotPasswordFragment
import app.login.register.CellphoneRegisterFragment
import app.login.register.RegistryEmailFragment

enum class LoginPageType(val value: Int) {
    LOGIN(1) {
        override val fragment: Fragment
            get() = LoginFragment()
        override val tag: String
            get() = "LoginPage"
    },
    REGISTRY_CELLPHONE(2) {
        override val fragment: Fragment
            get() = CellphoneRegisterFragment()
        override val tag: String
            get() = "RegistryCellphonePage"
    },
    REGISTRY_EMAIL(3) {
        override val fragment: Fragment
            get() = RegistryEmailFragment()
        override val tag: String
            get() = "RegistryEmailPage"
    },
    FORGOTPASSWORD(4) {
        override val fragment: Fragment
            get() = ForgotPasswordFragment()
        override val tag: String
            get() = "ForgotPassword"
    },
    FIRST_USE(5) {
        override val fragment: Fragment
            get() = FirstUseFragment()
        override val tag: String
            get() = "FirstUsePage"
    };

    /**
     * This is overridden as a getter, not a stored value, so two reads of LOGIN.fragment give two
     * distinct LoginFragment instances.
     */
    abstract val fragment: Fragment
    abstract val tag: String
}
