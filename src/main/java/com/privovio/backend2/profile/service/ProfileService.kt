/*
 * Retrofit declarations for the member profile API: password change and reset, verification codes
 * by email and SMS, guest conversion, account linking, existence checks and two-step signup. Calls
 * that act on the logged-in account take an Authorization header. Signup, existence,
 * registration-code and password-reset calls take none. Endpoints with a payload return a
 * WithError type whose error fields must be checked before toRealResponse. The rest return a raw
 * ResponseBody that the caller checks for success.
 */
package com.privovio.backend2.profile.service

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
import com.privovio.backend2.profile.service.api.checkregistrationcodebyemail.GetRegistrationCodeByEmailResponseWithError
import com.privovio.backend2.profile.service.api.checkregistrationcodebyphone.GetRegistrationCodeByPhoneResponseWithError
import com.privovio.backend2.profile.service.api.getaccount.GetAccountResponseWithError
import com.privovio.backend2.profile.service.api.isemailexists.IsEmailExistResponseWithError
import com.privovio.backend2.profile.service.api.isphoneexists.IsPhoneExistResponseWithError
import com.privovio.backend2.profile.service.api.signupcompletebyemail.SignupCompleteByEmailResponseWithError
import com.privovio.backend2.profile.service.api.signupcompletebyphone.SignupCompleteByPhoneResponseWithError
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 會員資料服務
 */
interface ProfileService {

    /**
     * The body needs the current password as well as the new one.
     */
    @POST("profile/change/password")
    suspend fun changePassword(@Header("Authorization") authorization: String, @Body request: ChangePasswordRequest): Response<ResponseBody>

    /**
     * Checks an email code for the authorized account; the only outcome is the success or failure
     * of the raw response.
     */
    @POST("profile/check/code/email")
    suspend fun checkCodeEmail(@Header("Authorization") authorization: String, @Body request: CheckEmailCodeRequest): Response<ResponseBody>

    /**
     * Phone counterpart of checkCodeEmail, using a code sent by SMS.
     */
    @POST("profile/check/code/sms")
    suspend fun checkCodeSms(@Header("Authorization") authorization: String, @Body request: CheckSmsCodeRequest): Response<ResponseBody>

    /**
     * Turns the authorized guest into a member in one request, with an email code and a new
     * password.
     */
    @POST("profile/convert/guest/by/email")
    suspend fun convertGuestByEmail(@Header("Authorization") authorization: String, @Body request: ConvertGuestByEmailRequest): Response<ResponseBody>

    /**
     * Phone counterpart of convertGuestByEmail; the path uses sms.
     */
    @POST("profile/convert/guest/by/sms")
    suspend fun convertGuestBySms(@Header("Authorization") authorization: String, @Body request: ConvertGuestBySmsRequest): Response<ResponseBody>

    /**
     * The only GET here. It has no body, so the account is identified by the Authorization header
     * alone, and the reply is parsed straight into GetAccountResponseWithError.
     */
    @GET("profile/get/account")
    suspend fun getAccount(@Header("Authorization") authorization: String): Response<GetAccountResponseWithError>

    /**
     * Takes no header; its reply is parsed into GetRegistrationCodeByEmailResponseWithError
     * instead of a raw body.
     */
    @POST("profile/get/registration/code/by/email")
    suspend fun getRegistrationCodeByEmail(@Body request: GetRegistrationCodeByEmailRequest): Response<GetRegistrationCodeByEmailResponseWithError>

    /**
     * Phone counterpart of getRegistrationCodeByEmail, also without a header.
     */
    @POST("profile/get/registration/code/by/phone")
    suspend fun getRegistrationCodeByPhone(@Body request: GetRegistrationCodeByPhoneRequest): Response<GetRegistrationCodeByPhoneResponseWithError>

    /**
     * Sent without a header; the nullable Result flag arrives inside
     * IsEmailExistResponseWithError.
     */
    @POST("profile/is/email/exist")
    suspend fun isEmailExist(@Body request: IsEmailExistRequest): Response<IsEmailExistResponseWithError>

    /**
     * Phone counterpart of isEmailExist, with the same nullable Result flag.
     */
    @POST("profile/is/phone/exist")
    suspend fun isPhoneExist(@Body request: IsPhoneExistRequest): Response<IsPhoneExistResponseWithError>

    /**
     * Uses its own path and request type, separate from linkEmail, although both carry a code and
     * an email.
     */
    @POST("profile/link/contact/email")
    suspend fun linkContactEmail(@Header("Authorization") authorization: String, @Body request: LinkContactEmailRequest): Response<ResponseBody>

    /**
     * Links an email to the authorized account by means of a verification code.
     */
    @POST("profile/link/email")
    suspend fun linkEmail(@Header("Authorization") authorization: String, @Body request: LinkEmailRequest): Response<ResponseBody>

    /**
     * Links by Facebook token alone; no verification code is involved.
     */
    @POST("profile/link/facebook")
    suspend fun linkFacebook(@Header("Authorization") authorization: String, @Body request: LinkFacebookRequest): Response<ResponseBody>

    /**
     * Links a phone number to the authorized account with an SMS code.
     */
    @POST("profile/link/phone")
    suspend fun linkPhone(@Header("Authorization") authorization: String, @Body request: LinkPhoneRequest): Response<ResponseBody>

    /**
     * Sent without a header; the body carries the code, the email and the new password.
     */
    @POST("profile/reset/password/by/email")
    suspend fun resetPasswordByEmail(@Body request: ResetPasswordByEmailRequest): Response<ResponseBody>

    /**
     * SMS counterpart of resetPasswordByEmail, also without a header.
     */
    @POST("profile/reset/password/by/sms")
    suspend fun resetPasswordBySms(@Body request: ResetPasswordBySmsRequest): Response<ResponseBody>

    /**
     * Unlike the password-reset calls, this one takes an Authorization header.
     */
    @POST("profile/send/forgot/password/email")
    suspend fun sendForgotPasswordEmail(@Header("Authorization") authorization: String, @Body request: SendForgotPasswordEmailRequest): Response<ResponseBody>

    /**
     * Sends an email code for the authorized account; the response only signals success or
     * failure.
     */
    @POST("profile/send/verification/email")
    suspend fun sendVerificationEmail(@Header("Authorization") authorization: String, @Body request: SendVerificationEmailRequest): Response<ResponseBody>

    /**
     * Sends an SMS code for the authorized account.
     */
    @POST("profile/send/verification/sms")
    suspend fun sendVerificationSms(@Header("Authorization") authorization: String, @Body request: SendVerificationSmsRequest): Response<ResponseBody>

    /**
     * First signup step: only the email goes out, without a header. signupCompleteByEmail finishes
     * the signup with the code and a password.
     */
    @POST("profile/signup/by/email")
    suspend fun signupByEmail(@Body request: SignupByEmailRequest): Response<ResponseBody>

    /**
     * First phone signup step; it is finished by signupCompleteByPhone.
     */
    @POST("profile/signup/by/phone")
    suspend fun signupByPhone(@Body request: SignupByPhoneRequest): Response<ResponseBody>

    /**
     * The reply carries access, id and refresh tokens together with error fields.
     */
    @POST("profile/signup/complete/by/email")
    suspend fun signupCompleteByEmail(@Body request: SignupCompleteByEmailRequest): Response<SignupCompleteByEmailResponseWithError>

    /**
     * Its request type is nested in the SignupCompleteByPhone object.
     */
    @POST("profile/signup/complete/by/phone")
    suspend fun signupCompleteByPhone(@Body request: SignupCompleteByPhoneRequest): Response<SignupCompleteByPhoneResponseWithError>
}
