/*
 * Logs a member in by phone number and password, stores the returned tokens in the Setting
 * resolved with ApiConfig.settingQualifier, and reports the member's guid and numeric id. request
 * first rewrites the number into the 886 form without a plus sign and hashes the password with
 * LoginUtils.md5, then calls IdentityProviderWeb. The tokens must be stored before the guid and id
 * are read back from the identity token.
 */
package app.login.cellphone

import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import app.login.response.LoginResponse
import app.login.service.base.Backend2Service
import app.login.session.LoginUtils
import app.di.network.ApiConfig

class CellphoneLoginService : Backend2Service<CellphoneLoginService.LoginParam, LoginResponse>() {

    private val identityProviderWeb: IdentityProviderWeb = getKoin().get()
    private val setting: Setting = getKoin().get(ApiConfig.settingQualifier)
    override suspend fun request(param: LoginParam): Result<LoginResponse> {
        // 解析手機號碼
        val phoneWithZone = param.cellPhone.let { inputPhone ->
            val countryCode = "+886"
            val countryZone by lazy { countryCode.removePrefix("+") }
            when {
                // A leading 09 or 9 becomes 8869, so 0912345678 and 912345678 both turn into
                // 886912345678; any other input, such as one already starting with 886, is sent
                // unchanged.
                inputPhone.startsWith("09") -> inputPhone.replaceFirst(
                    "09",
                    countryZone + "9"
                )
                inputPhone.startsWith("9") -> inputPhone.replaceFirst("9", countryZone + "9")
                else -> inputPhone
            }
        }

        // 密碼雜湊
        val password = param.password.let { LoginUtils.md5(it) }

        // 呼叫手機登入
        val loginResult =
            identityProviderWeb.loginByCellphone(cellphone = phoneWithZone, password = password)
        loginResult.onSuccess { result ->
            setting.refreshToken = result.refreshToken ?: ""
            // Missing tokens are stored as an empty refresh token or as "{}" rather than null.
            setting.identityToken = IdentityToken(result.idToken ?: "{}")
            setting.accessToken = AccessToken(result.accessToken ?: "{}")
            return try {
                val memberSetting = getKoin().get<Setting>(ApiConfig.settingQualifier)
                val memberGuid = memberSetting.identityToken.memberGuid
                // A member id that is not a number yields 0 instead of a failure.
                val memberId = memberSetting.identityToken.memberId.toIntOrNull() ?: 0
                Result.success(LoginResponse(guid = memberGuid, memberPk = memberId))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }.onFailure { exception ->
            return Result.failure(exception)
        }

        return Result.failure(Exception("Unknown exception"))
    }

    class LoginParam(
        val cellPhone: String,
        val password: String
    )
}
