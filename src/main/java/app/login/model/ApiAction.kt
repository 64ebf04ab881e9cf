/*
 * Maps each login-related API call to the action string that LoginFailEvent and LoginFailureEvent
 * record under "API". Each entry overrides the abstract action getter with a constant string.
 */
package app.login.model

enum class ApiAction {
    DEFAULT {
        override val action: String
            get() = "default"
    },
    /**
     * AUTO_LOGIN and both FORGOT_PASSWORD entries return identical action strings, so a logged
     * "API" value alone can't tell these three apart.
     */
    AUTO_LOGIN {
        override val action: String
            get() = ""
    },
    CELLPHONE_LOGIN {
        override val action: String
            get() = "loginbycellphone"
    },
    EMAIL_LOGIN {
        override val action: String
            get() = "GetLoginGuid"
    },
    FACEBOOK_SDK_LOGIN {
        override val action: String
            get() = "FB_SDK_登入"
    },
    @Suppress("SpellCheckingInspection")
    FACEBOOK_LOGIN {
        override val action: String
            get() = "FacebookLogin"
    },
    GET_AUTH {
        override val action: String
            get() = "GetAuth"
    },
    GET_ACCOUNT_INFO {
        override val action: String
            get() = "getaccountinfo"
    },
    GET_MEMBER_PROFILE {
        override val action: String
            get() = "GetMemberProfile"
    },
    GUEST_REGISTER {
        override val action: String
            get() = "registerguestaccount"
    },
    FORGOT_PASSWORD_EMAIL {
        override val action: String
            get() = ""
    },
    FORGOT_PASSWORD_CELLPHONE {
        override val action: String
            get() = ""
    };

    companion object {}

    /**
     * Every entry must override this, so an entry added without an action fails to compile.
     */
    abstract val action: String
}
