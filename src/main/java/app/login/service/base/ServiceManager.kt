/*
 * Receives each service started through execute, so callers can later cancel its requests.
 */
package app.login.service.base

interface ServiceManager {

    /**
     * 註冊給定request，去紀錄何時可以得到response
     */
    fun register(cancellable: Cancellable<*, *>)
}
