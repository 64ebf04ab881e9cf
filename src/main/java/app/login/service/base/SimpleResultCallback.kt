/*
 * Adapter for screens that only need the data: a success goes to onSuccess, server errors are
 * logged, and exceptions are logged or, for timeouts, shown in a dialog. The three ResultListener
 * methods are final, so subclasses can change behaviour only through logServerError and
 * handleException.
 */
package app.login.service.base

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.login.response.ErrorResponse
import java.util.concurrent.TimeoutException

abstract class SimpleResultCallback<T>(
    private val context: Context
) : ResultListener<T> {

    abstract fun onSuccess(data: T)

    final override fun onResponse(result: T) {
        onSuccess(result)
    }

    final override fun onError(errorResponse: ErrorResponse) {
        logServerError(errorResponse.error)
    }

    open fun logServerError(error: ErrorResponse.ErrorDetail) {
        Log.d(
            TAG,
            "伺服器錯誤\n錯誤碼：${error.code} 錯誤訊息：${error.message}"
        )
    }

    final override fun onException(exception: Exception) {
        handleException(exception)
    }

    open fun handleException(exception: Exception) {
        // The dialog needs an AppCompatActivity that is not finishing; with any other context, or
        // with a finishing activity, nothing is shown and nothing is logged.
        if (exception is TimeoutException) {
            (context as? AppCompatActivity)?.let {
                if (it.isFinishing.not()) {
                    AlertDialog.Builder(context)
                            .apply {
                                setTitle("連線逾時或沒有網路")
                                setMessage("請將網路開啟或至網路狀況良好地方重試")
                                // The button has an empty handler, so pressing it just closes the
                                // dialog.
                                setPositiveButton("確定") { _, _ -> }
                            }
                            .show()
                }
            }
        } else {
            Log.d(TAG, "Exception Message: ${exception.message}")
        }
    }

    companion object {
        private const val TAG = "SimpleImplResult"
    }
}
