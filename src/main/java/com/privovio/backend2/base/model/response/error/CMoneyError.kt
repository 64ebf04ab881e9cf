package com.privovio.backend2.base.model.response.error

import com.google.gson.annotations.SerializedName

/**
 * 一般的 error 回應消息
 */
open class CMoneyError(
    /**
     * error detail info
     */
    @SerializedName(value = "Error", alternate = ["error"])
    val detail: Detail? = null
) {

    /**
     * Gson accepts either casing for each key, and leaves fields null when absent.
     */
    class Detail(
        /**
         * error code number
         */
        @SerializedName(value = "Code", alternate = ["code"])
        val code: Int? = null,
        /**
         * error string message
         */
        @SerializedName(value = "Message", alternate = ["message"])
        val message: String? = null
    )
}
