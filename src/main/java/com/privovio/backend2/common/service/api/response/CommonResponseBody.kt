/*
 * A body that carries only a status code and a message.
 */
package com.privovio.backend2.common.service.api.response

import com.google.gson.annotations.SerializedName
import com.privovio.backend2.base.model.response.error.ISuccess

/**
 * 只有回應代碼的回應, ResponseCode 為 1 表示成功
 */
data class CommonResponseBody(
    @SerializedName(value = "ResponseCode", alternate = ["responseCode"])
    val responseCode: Int?,
    @SerializedName(value = "ResponseMsg", alternate = ["responseMsg"])
    val responseMsg: String?
) : ISuccess {
    /**
     * Only a ResponseCode of 1 counts as success, so a missing field fails.
     */
    override val isResponseSuccess: Boolean get() = responseCode == 1
    override val errorCode: Int get() = responseCode ?: ISuccess.DEFAULT_ERROR_CODE
    /**
     * The defaults fill a missing code or message for ServerException.
     */
    override val errorMessage: String get() = responseMsg ?: ISuccess.DEFAULT_ERROR_MESSAGE
}
