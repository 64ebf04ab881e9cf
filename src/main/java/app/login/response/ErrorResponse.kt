/*
 * Server error body that Gson reads from a nested Error object; Backend2Service also builds one
 * from a ServerException's code and message.
 */
package app.login.response

import com.google.gson.annotations.SerializedName

class ErrorResponse(
    @SerializedName("Error")
    val error: ErrorDetail = ErrorDetail()
) {

    data class ErrorDetail(
        @SerializedName("Code")
        val code: Int = -1,
        @SerializedName("Message")
        val message: String = ""
    ) {
        override fun toString(): String = "Error(code=$code, message=$message)"
    }
}
