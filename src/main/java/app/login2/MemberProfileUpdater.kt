package app.login2

import app.di.network.ApiConfig
import app.login.mobileservice.MemberProfileService
import com.privovio.backend2.base.model.setting.Setting
import org.koin.core.context.GlobalContext

class MemberProfileUpdater(
    private val profileHolder: MemberProfileHolder,
    private val onSuccess: (() -> Unit)?,
) : Function1<MemberProfileService.MemberProfileResult, Unit?> {
    override fun invoke(response: MemberProfileService.MemberProfileResult) {
        val predata = profileHolder.profile

        val channelId = response.channelId
        // Null strings become empty; channelId and channelImage pass through unchanged.
        val nickName = response.nickName ?: ""
        val imagePath = response.imagePath ?: ""
        val emailProfile = response.email ?: ""
        val isBindFb = response.hasBindedFb
        val isUseFbImage = response.useFbImage
        val fbImagePath = response.fbImage ?: ""
        val channelImage = response.channelImage

        val setting = GlobalContext.get().get<Setting>(ApiConfig.settingQualifier)
        // A memberId that does not parse as an Int is stored as -1.
        val memberId =
            setting.identityToken.memberId.toIntOrNull()

        val newProfile = predata.copy(
            memberId = memberId ?: -1,
            nickName = nickName,
            imagePath = imagePath,
            email = emailProfile,
            hasBindedFb = isBindFb,
            useFbImage = isUseFbImage,
            fbImage = fbImagePath,
            channelId = channelId,
            channelImage = channelImage
        )
        // The new profile is published in one assignment; fields not named in copy keep their
        // earlier values.
        profileHolder.profile = newProfile
        onSuccess?.invoke()
    }
}
