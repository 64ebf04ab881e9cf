/*
 * Base class for coroutine-backed backend requests: subclasses implement request, and
 * launchRequest runs it on GlobalScope and sorts the outcome into one of three listener calls. A
 * successful result goes to onResponse, a ServerException failure goes to onError, and every other
 * failure or thrown exception goes to onException. Each launched Job is kept so that cancelAll can
 * stop requests that are still running.
 */
package app.login.service.base

import app.login.response.ErrorResponse
import com.privovio.backend2.base.model.exception.ServerException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import java.security.NoSuchAlgorithmException

/**
 * 透過該類別建立 backend 2.0 http request
 *
 * @param Param request時需要提供的參數
 * @param Result callback後得到的結果
 */
abstract class Backend2Service<Param, Result>(
) : Cancellable<Param, Result>, KoinComponent {

    // 設定callback，callback固定會被呼叫
    private var callback: ResultListener<Result> = EmptyResultListener()

    // 紀錄async block的job，如果有需要can cancel request再使用
    private val backgroundJobs = ArrayList<Job>()

    /**
     * 需要實作的部份，給定參數，並直接return結果
     */
    @Throws(NoSuchAlgorithmException::class)
    abstract suspend fun request(param: Param): kotlin.Result<Result>

    /**
     * 實作cancelable interface
     */
    override fun cancelAll() {
        // Cancellation is cooperative, so a request stops only at its next suspension point; jobs
        // that have finished are skipped.
        backgroundJobs
            .filter { it.isActive }
            .forEach { it.cancel() }
    }

    fun launchRequest(param: Param) {
        val job = GlobalScope.launch {
            try {
                val result = request(param)
                if (result.isSuccess) {
                    callback.onResponse(result.getOrThrow())
                } else {
                    result
                        .exceptionOrNull()
                        ?.let {
                            if (it is ServerException) {
                                callback.onError(
                                    ErrorResponse(
                                        ErrorResponse.ErrorDetail(
                                            code = it.code,
                                            message = it.message
                                        )
                                    )
                                )
                            } else {
                                // Rethrowing lands in the catch below, so non-server failures
                                // reach onException wrapped in a new Exception, with the original
                                // as its cause.
                                throw Exception("Unknown exception", it)
                            }
                        }
                }
            } catch (e: Exception) {
                callback.onException(e)
            }
        }
        job.start()
        backgroundJobs.add(job)
    }

    /**
     * 設定結果的callback interface
     */
    fun setListener(event: ResultListener<Result>) {
        // callback is read only when a result arrives, so a listener set after execute still
        // receives that result if the request has not yet finished.
        callback = event
    }

    /**
     * 執行該request
     *
     * @param param 實際需要request的參數
     */
    fun execute(param: Param, serviceManager: ServiceManager) {
        launchRequest(param)
        serviceManager.register(this)
    }
}
