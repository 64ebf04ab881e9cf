/*
 * Callback that merges a cellphone account-info result into the member profile shared through
 * MemberProfileHolder. It reads the current profile, builds a copy with the contact, Facebook and
 * cellphone fields replaced, and writes the copy back. Only then does it call onSuccess with the
 * original result.
 */
package app.login2

import app.di.network.ApiConfig
import app.login.cellphone.CellphoneAccountInfoService
import com.privovio.backend2.base.model.setting.Setting
import org.koin.core.context.KoinContextHandler as GlobalContext

class CellphoneProfileUpdater(
    private val profileHolder: MemberProfileHolder,
    private val onSuccess: ((CellphoneAccountInfoService.AccountInfoResult) -> Unit)?
) : Function1<CellphoneAccountInfoService.AccountInfoResult, Unit> {
   override fun invoke(cellphoneAccountInfo: CellphoneAccountInfoService.AccountInfoResult) {
       val profile = profileHolder.profile
        val email = cellphoneAccountInfo.contactEmail ?: ""
        val isVerifyEmail = cellphoneAccountInfo.hasBindingAccount
        val isUnverifyEmail = cellphoneAccountInfo.hasUnverifiedContactEmail
        val fbEmail = cellphoneAccountInfo.fbMail
        val fbUrl = cellphoneAccountInfo.fbUrl ?: ""
        val cellphone = cellphoneAccountInfo.cellphone ?: ""
        // A null cellphone gives null here and false in the copy, and an empty number also gives
        // false.
        val isBindCellphone = cellphoneAccountInfo.cellphone?.isNotEmpty()
        val createTime = cellphoneAccountInfo.registerTime.toString()

        // The member id comes from the Koin-held Setting, not from the result; a value that does
        // not parse as an Int, such as "12a", falls back to -1.
        val memberId =
            GlobalContext.get().get<Setting>(
                ApiConfig.settingQualifier
            ).identityToken.memberId.toIntOrNull()

        val newProfile = profile.copy(
            memberPk = memberId ?: -1,
            hasBindingLoginEmail = isVerifyEmail,
            hasUnverifiedContactEmail = isUnverifyEmail,
            contactEmail = email,
            fbUrl = fbUrl,
            fbEmail = fbEmail,
            hasBindingCellphone = isBindCellphone ?: false,
            cellphone = cellphone,
            registerTimeString = createTime
        )
        profileHolder.profile = newProfile
        onSuccess?.invoke(cellphoneAccountInfo)
    }
}
