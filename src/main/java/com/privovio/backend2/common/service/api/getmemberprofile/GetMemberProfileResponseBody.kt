/*
 * The member's profile as the server returns it.
 */
package com.privovio.backend2.common.service.api.getmemberprofile

import com.google.gson.annotations.SerializedName
import com.privovio.backend2.base.model.response.error.ISuccess

/**
 * 會員資料, ResponseCode 為 1 表示成功
 */
data class GetMemberProfileResponseBody(
    @SerializedName("ResponseCode")
    val responseCode: Int?,
    @SerializedName("ResponseMsg")
    val responseMsg: String?,
    @SerializedName("ChannelId")
    val channelId: Long?,
    @SerializedName("NickName")
    val nickName: String?,
    @SerializedName("Email")
    val email: String?,
    @SerializedName("ImagePath")
    val imagePath: String?,
    @SerializedName("HasBindedFb")
    val hasBindedFb: Boolean?,
    @SerializedName("IsUseFbImage")
    val isUseFbImage: Boolean?,
    @SerializedName("FBImage")
    val fBImage: String?,
    @SerializedName("ChannelImage")
    val channelImage: String?
) : ISuccess {
    /**
     * Only a ResponseCode of exactly 1 counts as success, and a missing code fails.
     */
    override val isResponseSuccess: Boolean get() = responseCode == 1
    /**
     * The server's code, such as 0, is kept; the default applies only when the field is absent.
     */
    override val errorCode: Int get() = responseCode ?: ISuccess.DEFAULT_ERROR_CODE
    /**
     * A missing message falls back to ISuccess's default.
     */
    override val errorMessage: String get() = responseMsg ?: ISuccess.DEFAULT_ERROR_MESSAGE
}
