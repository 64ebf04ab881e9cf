/*
 * Turns failed Retrofit responses into exceptions. An error body that carries a detail becomes a
 * ServerException, and anything else becomes an HttpException.
 */
package network.extension

import com.google.gson.Gson
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * Authorization header 的值
 */
fun bearerToken(token: AccessToken): String = "Bearer ${token.originContent}"

/**
 * HTTP 失敗時, 錯誤內容為 {"Error":{...}} 則丟出 ServerException, 否則丟出 HttpException
 */
fun checkResponse(response: Response<*>) {
    if (response.isSuccessful) return
    // Reading errorBody consumes it. A missing or unparsable body gives null, and a parsed error
    // with no detail falls through to HttpException.
    val error = runCatching { Gson().fromJson(response.errorBody()?.string(), CMoneyError::class.java) }.getOrNull()
    error?.checkError()
    throw HttpException(response)
}

/**
 * 沒有資料的回應: 內容若為錯誤訊息則丟出 ServerException
 */
fun Response<ResponseBody>.ensureSuccess(gson: Gson) {
    val text = body()?.string()
    if (text.isNullOrBlank()) return
    // This read also consumes the body. Blank text or JSON without an error detail returns
    // quietly.
    runCatching { gson.fromJson(text, CMoneyError::class.java) }.getOrNull()?.checkError()
}

/**
 * 取出帶有錯誤訊息的回應內容
 */
fun <T> Response<T>.parseError(): T where T : CMoneyError, T : IWithError<*> =
    body() ?: throw HttpException(this)

/**
 * 回應帶有錯誤訊息時丟出 ServerException
 */
fun CMoneyError.checkError() {
    // A detail with a null code gives -1, and one with a null message gives an empty string.
    detail?.let { throw ServerException(it.code ?: -1, it.message ?: "") }
}
