package f.a.a.d.login

import app.login.model.DeviceType
import app.login.model.LoginMethod
import java.util.Date

/**
 * Login result information.
 */
data class LoginResultInfo(
    val authType: DeviceType,
    val expiredTime: Date,
    val memberProfileData: MemberProfileData,
    val LoginType: LoginMethod,
    val memberGuid: String,
    val account: String,
    val password: String
)
