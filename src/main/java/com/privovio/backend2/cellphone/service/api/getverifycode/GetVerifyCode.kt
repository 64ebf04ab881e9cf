package com.privovio.backend2.cellphone.service.api.getverifycode

import com.google.gson.annotations.SerializedName

/**
 * 驗證碼的有效秒數與重新發送的間隔秒數
 */
data class GetVerifyCode(
    @SerializedName("VerifyCodeDuration")
    val verifyCodeDuration: Int?,
    @SerializedName("VerifyCodeResendInterval")
    val verifyCodeResendInterval: Int?
)
