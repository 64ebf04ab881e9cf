package app.login.service.base

/**
 * service can cancel interface
 */
interface Cancellable<out T, Result> {

    /**
     * 取消所有已註冊的servie
     */
    fun cancelAll()
}
