package com.privovio.backend2.base.model.response.error

/**
 * 成功與否的 interface class
 */
interface ISuccess {

    /**
     * Fallbacks for errorCode and errorMessage when the API returns neither value.
     */
    companion object {
        /**
         * error code 的預設值
         */
        const val DEFAULT_ERROR_CODE = -1

        /**
         * error message 的預設值
         */
        const val DEFAULT_ERROR_MESSAGE = "Default Message"
    }

    /**
     * request 是否成功
     */
    val isResponseSuccess: Boolean

    /**
     * Api的 error code, 若是接口有回傳則回傳, 反之則回傳 [DEFAULT_ERROR_CODE]
     */
    val errorCode: Int

    /**
     * Api的 error message, 若是接口有回傳則回傳, 反之則回傳 [DEFAULT_ERROR_MESSAGE]
     */
    val errorMessage: String
}
