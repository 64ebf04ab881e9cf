/*
 * Exposes each profile and sign-in call of ProfileService as a suspend function that returns a
 * Kotlin Result and runs on ioDispatcher, which defaults to Dispatchers.IO and can be swapped
 * through the constructor. Methods come in two shapes: calls with no payload run checkResponse and
 * then ensureSuccess(gson), while calls that return data run checkResponse, parseError, checkError
 * and then toRealResponse on the parsed body. Calls made for a signed-in user build a bearer
 * header from setting.accessToken, which is read fresh on every call. Any exception thrown while
 * building the request, calling the service or running these checks is caught by runCatching and
 * returned as Result.failure instead of being thrown to the caller.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.profile.service.api.changepassword.ChangePasswordRequest
import com.privovio.backend2.profile.service.api.checkemailcode.CheckEmailCodeRequest
import com.privovio.backend2.profile.service.api.checkphonecode.CheckSmsCodeRequest
import com.privovio.backend2.profile.service.api.checkregistrationcodebyemail.GetRegistrationCodeByEmailRequest
import com.privovio.backend2.profile.service.api.checkregistrationcodebyemail.GetRegistrationCodeByEmailResponse
import com.privovio.backend2.profile.service.api.checkregistrationcodebyphone.GetRegistrationCodeByPhoneRequest
import com.privovio.backend2.profile.service.api.checkregistrationcodebyphone.GetRegistrationCodeByPhoneResponse
import com.privovio.backend2.profile.service.api.convertguestbyemail.ConvertGuestByEmailRequest
import com.privovio.backend2.profile.service.api.convertguestbyphone.ConvertGuestBySmsRequest
import com.privovio.backend2.profile.service.api.getaccount.GetAccountResponse
import com.privovio.backend2.profile.service.api.isemailexists.IsEmailExistRequest
import com.privovio.backend2.profile.service.api.isphoneexists.IsPhoneExistRequest
import com.privovio.backend2.profile.service.api.linkcontactemail.LinkContactEmailRequest
import com.privovio.backend2.profile.service.api.linkemail.LinkEmailRequest
import com.privovio.backend2.profile.service.api.linkfacebook.LinkFacebookRequest
import com.privovio.backend2.profile.service.api.linkphone.LinkPhoneRequest
import com.privovio.backend2.profile.service.api.resetpassword.ResetPasswordBySmsRequest
import com.privovio.backend2.profile.service.api.resetpasswordemail.ResetPasswordByEmailRequest
import com.privovio.backend2.profile.service.api.sendforgotpasswordemail.SendForgotPasswordEmailRequest
import com.privovio.backend2.profile.service.api.sendverificationemail.SendVerificationEmailRequest
import com.privovio.backend2.profile.service.api.sendverificationsms.SendVerificationSmsRequest
import com.privovio.backend2.profile.service.api.signupbyemail.SignupByEmailRequest
import com.privovio.backend2.profile.service.api.signupcompletebyemail.SignupCompleteByEmailRequest
import com.privovio.backend2.profile.service.api.signupcompletebyemail.SignupCompleteByEmailResponse
import com.privovio.backend2.profile.service.api.signupcompletebyphone.SignupCompleteByPhone.SignupCompleteByPhoneRequest
import com.privovio.backend2.profile.service.api.signupcompletebyphone.SignupCompleteByPhoneResponse
import com.privovio.backend2.profile.service.api.singupbyphone.SignupByPhoneRequest
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.extension.bearerToken
import network.extension.checkError
import network.extension.checkResponse
import network.extension.ensureSuccess
import network.extension.parseError

/**
 * @see ProfileWeb
 */
internal class ProfileWebImpl(
    val gson: Gson,
    val service: ProfileService,
    val setting : Setting,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ProfileWeb{
    /**
     * Changes the signed-in user's password. The token is read from setting at call time, so a
     * token stored after this object was built is still used. The explicit Unit type on
     * runCatching makes the lambda discard the service response that also returns, which matches
     * Result<Unit>.
     */
    override suspend fun changePassword(oldPassword: String, newPassword: String): Result<Unit> = withContext(ioDispatcher){
        return@withContext runCatching<Unit> {
            val realToken = bearerToken(setting.accessToken)
            val request = ChangePasswordRequest(oldPassword = oldPassword, newPassword = newPassword)
            // checkResponse always runs before ensureSuccess, so the gson-based check only sees a
            // response that passed the first check. A throw from either one ends the block, and
            // the caller gets it as a failure.
            service.changePassword(realToken, request).also {
                checkResponse(it)
                it.ensureSuccess(gson)
            }
        }
    }

    /**
     * Behaves the same as the other Unit calls even though it has no return@withContext, because
     * runCatching is the last expression of the withContext lambda. The email and code go into the
     * body and the bearer token goes into the header.
     */
    override suspend fun checkCodeEmail(email: String, code: String): Result<Unit> = withContext(ioDispatcher){
        runCatching<Unit> {
            val realToken = bearerToken(setting.accessToken)
            val request = CheckEmailCodeRequest(email = email, code = code)
            service.checkCodeEmail(realToken, request).also {
                checkResponse(it)
                it.ensureSuccess(gson)
            }
        }
    }

    /**
     * The phone argument is sent in the cellphone field of CheckSmsCodeRequest.
     */
    override suspend fun checkCodeSms(phone: String, code: String): Result<Unit> = withContext(ioDispatcher){
        return@withContext runCatching<Unit> {
            val realToken = bearerToken(setting.accessToken)
            val request = CheckSmsCodeRequest(cellphone = phone, code = code)
            service.checkCodeSms(realToken, request).also {
                checkResponse(it)
                it.ensureSuccess(gson)
            }
        }
    }

    /**
     * Sends the email, code and new password with the current bearer token, so it needs an access
     * token already stored in setting. It succeeds with Unit only when both response checks pass.
     */
    override suspend fun convertGuestByEmail(
        email: String,
        code: String,
        newPassword: String
    ): Result<Unit> = withContext(ioDispatcher) {
        runCatching<Unit> {
            val realToken = bearerToken(setting.accessToken)
            val request = ConvertGuestByEmailRequest(email = email, code = code, newPassword = newPassword)
            service.convertGuestByEmail(realToken, request).also {
                checkResponse(it)
                it.ensureSuccess(gson)
            }
        }
    }

    /**
     * Same flow as convertGuestByEmail, but the phone number goes into ConvertGuestBySmsRequest.
     */
    override suspend fun convertGuestBySms(
        phone: String,
        code: String,
        newPassword: String
    ): Result<Unit> = withContext(ioDispatcher) {
        runCatching<Unit> {
            val realToken = bearerToken(setting.accessToken)
            val request = ConvertGuestBySmsRequest(phone = phone, code = code, newPassword = newPassword)
            service.convertGuestBySms(realToken, request).also {
                checkResponse(it)
                it.ensureSuccess(gson)
            }
        }
    }

    /**
     * Unlike the Unit calls, let returns its last expression, so the value of toRealResponse
     * becomes the success value. If checkError throws on the parsed body, toRealResponse is never
     * reached and the Result fails.
     */
    override suspend fun getAccount(): Result<GetAccountResponse> = withContext(ioDispatcher){
        runCatching {
            val realToken = bearerToken(setting.accessToken)
            service.getAccount(realToken).let {
                checkResponse(it)
                // parseError turns the raw response into a body that can be checked for an error
                // and then converted. The response is never used directly after this line.
                val body = it.parseError()
                body.checkError()
                body.toRealResponse()
            }
        }
    }

    /**
     * Sends no bearer header and uses only the code and email. The success value is the converted
     * response body.
     */
    override suspend fun getRegistrationCodeByEmail(
        code: String,
        email: String
    ): Result<GetRegistrationCodeByEmailResponse> = withContext(ioDispatcher) {
        runCatching {
            val request = GetRegistrationCodeByEmailRequest(code = code, email = email)
            service.getRegistrationCodeByEmail(request).let {
                checkResponse(it)
                val body = it.parseError()
                body.checkError()
                body.toRealResponse()
            }
        }
    }

    /**
     * The phone argument goes into the cellphone field of the request, and like the email version
     * no token is sent.
     */
    override suspend fun getRegistrationCodeByPhone(
        code: String,
        phone: String
    ): Result<GetRegistrationCodeByPhoneResponse> = withContext(ioDispatcher) {
        runCatching {
            val request = GetRegistrationCodeByPhoneRequest(code = code, cellphone = phone)
            service.getRegistrationCodeByPhone(request).let {
                checkResponse(it)
                val body = it.parseError()
                body.checkError()
                body.toRealResponse()
            }
        }
    }

    /**
     * Sends no token. It maps a missing result to false. For example, a body that passes
     * checkError but has a null result gives Result.success(false), while a true result gives
     * Result.success(true).
     */
    override suspend fun isEmailExist(email: String): Result<Boolean> = withContext(ioDispatcher) {
        runCatching {
            val request = IsEmailExistRequest(email = email)
            service.isEmailExist(request).let {
                checkResponse(it)
                val body = it.parseError()
                body.checkError()
                // The elvis default applies only after checkError has passed. A body that reports
                // an error still ends as a failure, not as false.
                body.toRealResponse().result ?: false
            }
        }
    }

    /**
     * Same flow as isEmailExist for a phone number. A null result also becomes false here.
     */
    override suspend fun isPhoneExist(phone: String): Result<Boolean> = withContext(ioDispatcher) {
        runCatching {
            val request = IsPhoneExistRequest(phone = phone)
            service.isPhoneExist(request).let {
                checkResponse(it)
                val body = it.parseError()
                body.checkError()
                body.toRealResponse().result ?: false
            }
        }
    }

    /**
     * Links a contact email using the code and email in the body and the access token in the
     * header.
     */
    override suspend fun linkContactEmail(code: String, email: String): Result<Unit> = withContext(ioDispatcher) {
        runCatching<Unit> {
            val realToken = bearerToken(setting.accessToken)
            val request = LinkContactEmailRequest(code = code, email = email)
            service.linkContactEmail(realToken, request).also {
                checkResponse(it)
                it.ensureSuccess(gson)
            }
        }
    }

    /**
     * Same request shape as linkContactEmail, but it calls the separate linkEmail endpoint of the
     * service.
     */
    override suspend fun linkEmail(code: String, email: String): Result<Unit> = withContext(ioDispatcher){
        return@withContext runCatching<Unit> {
            val realToken = bearerToken(setting.accessToken)
            val request = LinkEmailRequest(code = code, email = email)
            service.linkEmail(realToken, request).also {
                checkResponse(it)
                it.ensureSuccess(gson)
            }
        }
    }

    /**
     * Two tokens are involved here. The token argument goes into the request body as
     * LinkFacebookRequest.token, while setting.accessToken goes into the bearer header.
     */
    override suspend fun linkFacebook(token: String): Result<Unit> = withContext(ioDispatcher){
        return@withContext runCatching<Unit> {
            val realToken = bearerToken(setting.accessToken)
            val request = LinkFacebookRequest(token = token)
            service.linkFacebook(realToken, request).also {
                checkResponse(it)
                it.ensureSuccess(gson)
            }
        }
    }

    /**
     * Links a phone number using the code and phone in the body and the stored access token in the
     * header.
     */
    override suspend fun linkPhone(code: String, phone: String): Result<Unit> = withContext(ioDispatcher){
        return@withContext runCatching<Unit> {
            val realToken = bearerToken(setting.accessToken)
            val request = LinkPhoneRequest(code = code, phone = phone)
            service.linkPhone(realToken, request).also {
                checkResponse(it)
                it.ensureSuccess(gson)
            }
        }
    }

    /**
     * Sends no bearer header, unlike changePassword. The request carries the code, email and new
     * password, and the call succeeds with Unit once both response checks pass.
     */
    override suspend fun resetPasswordByEmail(
        code: String,
        email: String,
        newPassword: String
    ): Result<Unit> = withContext(ioDispatcher) {
        runCatching<Unit> {
            val request = ResetPasswordByEmailRequest(code = code, email = email, newPassword = newPassword)
            service.resetPasswordByEmail(request).also {
                checkResponse(it)
                it.ensureSuccess(gson)
            }
        }
    }

    /**
     * Same flow as resetPasswordByEmail, but it sends a phone number instead of an email.
     */
    override suspend fun resetPasswordBySms(
        code: String,
        phone: String,
        newPassword: String
    ): Result<Unit> = withContext(ioDispatcher){
        return@withContext runCatching<Unit> {
            val request = ResetPasswordBySmsRequest(code = code, phone = phone, newPassword = newPassword)
            service.resetPasswordBySms(request).also {
                checkResponse(it)
                it.ensureSuccess(gson)
            }
        }
    }

    /**
     * Unlike the reset-password calls, this one does attach the bearer token from setting
     * alongside the email.
     */
    override suspend fun sendForgotPasswordEmail(email: String): Result<Unit> = withContext(ioDispatcher){
        runCatching<Unit> {
            val realToken = bearerToken(setting.accessToken)
            val request = SendForgotPasswordEmailRequest(email = email)
            service.sendForgotPasswordEmail(realToken, request).also {
                checkResponse(it)
                it.ensureSuccess(gson)
            }
        }
    }

    /**
     * Attaches the current access token and sends only the email. The body of a successful
     * response is not returned.
     */
    override suspend fun sendVerificationEmail(email: String): Result<Unit> = withContext(ioDispatcher){
        runCatching<Unit> {
            val realToken = bearerToken(setting.accessToken)
            val request = SendVerificationEmailRequest(email = email)
            service.sendVerificationEmail(realToken, request).also {
                checkResponse(it)
                it.ensureSuccess(gson)
            }
        }
    }

    /**
     * Same shape as sendVerificationEmail, with the phone number in SendVerificationSmsRequest.
     */
    override suspend fun sendVerificationSms(phone: String): Result<Unit> = withContext(ioDispatcher) {
        runCatching<Unit> {
            val realToken = bearerToken(setting.accessToken)
            val request = SendVerificationSmsRequest(phone = phone)
            service.sendVerificationSms(realToken, request).also {
                checkResponse(it)
                it.ensureSuccess(gson)
            }
        }
    }

    /**
     * Starts sign-up by email with no token. Only success or failure is reported.
     */
    override suspend fun signupByEmail(email: String): Result<Unit> = withContext(ioDispatcher) {
        runCatching<Unit> {
            val request = SignupByEmailRequest(email = email)
            service.signupByEmail(request).also {
                checkResponse(it)
                it.ensureSuccess(gson)
            }
        }
    }

    /**
     * Starts sign-up by phone with no token, using the same two checks as the other Unit calls.
     */
    override suspend fun signupByPhone(phone: String): Result<Unit> = withContext(ioDispatcher){
        runCatching<Unit> {
            val request = SignupByPhoneRequest(phone = phone)
            service.signupByPhone(request).also {
                checkResponse(it)
                it.ensureSuccess(gson)
            }
        }
    }

    /**
     * Finishes sign-up without a token. It goes through parseError and checkError, and on success
     * returns the converted SignupCompleteByEmailResponse.
     */
    override suspend fun signupCompleteByEmail(
        email: String,
        code: String,
        password: String
    ): Result<SignupCompleteByEmailResponse> = withContext(ioDispatcher){
        runCatching {
            val request = SignupCompleteByEmailRequest(email = email, code = code, password = password)
            service.signupCompleteByEmail(request).let {
                checkResponse(it)
                val body = it.parseError()
                body.checkError()
                body.toRealResponse()
            }
        }
    }

    /**
     * Mirrors signupCompleteByEmail for phone sign-up. SignupCompleteByPhoneRequest is the nested
     * type imported from SignupCompleteByPhone.
     */
    override suspend fun signupCompleteByPhone(
        phone: String,
        code: String,
        password: String
    ): Result<SignupCompleteByPhoneResponse> = withContext(ioDispatcher){
        runCatching {
            val request = SignupCompleteByPhoneRequest(phone = phone, code = code, password = password)
            service.signupCompleteByPhone(request).let {
                checkResponse(it)
                val body = it.parseError()
                body.checkError()
                body.toRealResponse()
            }
        }
    }
}
