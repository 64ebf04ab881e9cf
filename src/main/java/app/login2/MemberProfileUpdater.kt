/*
 * Callback that merges a member profile service result into the shared profile. It reads the held
 * profile, copies it with the nickname, image, email, Facebook and channel fields replaced, stores
 * the copy and then calls onSuccess.
 */
package app.login2

import app.di.network.ApiConfig
import app.login.mobileservice.MemberProfileService
import com.privovio.backend2.base.model.setting.Setting
import org.koin.core.context.KoinContextHandler as GlobalContext

class MemberProfileUpdater(
    private val profileHolder: MemberProfileHolder,
    private val onSuccess: (() -> Unit)?,
) : Function1<MemberProfileService.MemberProfileResult, Unit> {
    override fun invoke(response: MemberProfileService.MemberProfileResult) {
        val predata = profileHolder.profile

        val channelId = response.channelId
        // Nullable text fields become empty strings so the copy never holds null for them;
        // channelId and channelImage are passed through unchanged.
        val nickName = response.nickName ?: ""
        val imagePath = response.imagePath ?: ""
        val emailProfile = response.email ?: ""
        val isBindFb = response.hasBindedFb
        val isUseFbImage = response.useFbImage
        val fbImagePath = response.fBImage ?: ""
        val channelImage = response.channelImage

        val setting = GlobalContext.get().get<Setting>(ApiConfig.settingQualifier)
        // The member id comes from the Koin Setting; text that does not parse as an Int gives -1.
        val memberId =
            setting.identityToken.memberId.toIntOrNull()

        val newProfile = predata.copy(
            memberPk = memberId ?: -1,
            nickName = nickName,
            headImagePath = imagePath,
            loginEmail = emailProfile,
            hasBindFb = isBindFb,
            isUseFbImage = isUseFbImage,
            fbImagePath = fbImagePath,
            channelId = channelId,
            channelImagePath = channelImage
        )
        profileHolder.profile = newProfile
        onSuccess?.invoke()
    }
}
