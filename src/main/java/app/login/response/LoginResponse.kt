/*
 * Login reply that adds a nullable guid and memberPk to the inherited BaseResponse fields.
 */
package app.login.response

data class LoginResponse(
    val guid: String?,
    val memberPk: Int?
) : BaseResponse()
