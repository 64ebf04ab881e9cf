package f.a.a.d.login

/**
 * 會員資料: 會員資料 API 與手機帳號資訊 API 的結果, 存於 MemberProfileStore
 */
data class MemberProfileData(
    val memberPk: Int = -1,
    val nickName: String = "",
    val headImagePath: String = "",
    val hasBindingLoginEmail: Boolean = false,
    val loginEmail: String = "",
    val hasUnverifiedContactEmail: Boolean = false,
    val contactEmail: String = "",
    val hasBindFb: Boolean = false,
    val fbUrl: String = "",
    val fbEmail: String? = null,
    val isUseFbImage: Boolean = false,
    val fbImagePath: String = "",
    val hasBindingCellphone: Boolean = false,
    val cellphone: String = "",
    val registerTimeString: String = "",
    val channelId: Long = -1,
    val channelImagePath: String? = null
) {
    /** Logged in once a member's profile is stored; the account is the login email, else the cellphone. */
    val isLogin: Boolean get() = memberPk > 0
    val loginAccount: String get() = loginEmail.ifEmpty { cellphone }
    val memberAccount: String get() = loginAccount
}
