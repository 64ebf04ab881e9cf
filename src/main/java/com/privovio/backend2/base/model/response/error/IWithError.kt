/*
 * Lets CellphoneWebImpl.call turn any checked response body into its own result type T.
 */
package com.privovio.backend2.base.model.response.error

/**
 * 帶有錯誤訊息的回應, 檢查無誤後轉為實際的回應
 */
interface IWithError<T> {
    fun toRealResponse(): T
}
