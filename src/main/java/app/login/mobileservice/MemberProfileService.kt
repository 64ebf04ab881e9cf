/*
 * Fetches the member profile through CommonWeb and converts it into MemberProfileResult, replacing
 * each null field with a default so callers always get non-null values. A failed call, or a
 * successful call with no body, is returned as a Result failure rather than thrown.
 */
package app.login.mobileservice

import app.login.service.base.Backend2Service
import com.privovio.backend2.common.service.CommonWeb
import org.koin.core.get

/**
 * 取得會員資料
 */
class MemberProfileService : Backend2Service<Unit, MemberProfileService.MemberProfileResult>() {
    /**
     * Defaults for missing fields are responseCode -1, channelId 0, empty text fields, and false
     * for both Facebook flags.
     */
    class MemberProfileResult(
        val responseCode: Int,
        val channelId: Long,
        val nickName: String,
        val email: String,
        val imagePath: String,
        val hasBindedFb: Boolean,
        val useFbImage: Boolean,
        val fBImage: String,
        val channelImage: String
    )

    private val commonWeb: CommonWeb = get()

    override suspend fun request(param: Unit): Result<MemberProfileResult> {
        val memberProfileResult = commonWeb.getMemberProfile()

        val memberProfile = memberProfileResult.getOrNull()
        if (memberProfileResult.isSuccess && memberProfile != null) {
            try {
                return Result.success(
                    MemberProfileResult(
                        memberProfile.responseCode ?: -1,
                        memberProfile.channelId ?: 0L,
                        memberProfile.nickName ?: "",
                        memberProfile.email ?: "",
                        memberProfile.imagePath ?: "",
                        memberProfile.hasBindedFb ?: false,
                        memberProfile.isUseFbImage ?: false,
                        memberProfile.fBImage ?: "",
                        memberProfile.channelImage ?: ""
                    )
                )
            } catch (exception: Exception) {
                return Result.failure(exception)
            }
        }

        /**
         * A success with a null body carries no exception, so it ends here with the generic
         * "Unknown exception".
         */
        return Result.failure(
            memberProfileResult.exceptionOrNull() ?: Exception("Unknown exception")
        )
    }

}
