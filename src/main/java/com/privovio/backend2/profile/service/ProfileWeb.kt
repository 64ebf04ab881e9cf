/*
 * Result-returning contract over the profile endpoints, one method per ProfileService call;
 * headers and request bodies are left to the implementation. Signup is split across two methods:
 * signupByEmail or signupByPhone comes first, then signupCompleteByEmail or signupCompleteByPhone
 * with the code and a password.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.profile.service.api.checkregistrationcodebyemail.GetRegistrationCodeByEmailResponse
import com.privovio.backend2.profile.service.api.checkregistrationcodebyphone.GetRegistrationCodeByPhoneResponse
import com.privovio.backend2.profile.service.api.getaccount.GetAccountResponse
import com.privovio.backend2.profile.service.api.signupcompletebyemail.SignupCompleteByEmailResponse
import com.privovio.backend2.profile.service.api.signupcompletebyphone.SignupCompleteByPhoneResponse

/**
 * 會員資料服務: 註冊、驗證碼、綁定、重設密碼
 */
interface ProfileWeb {
    suspend fun changePassword(oldPassword: String, newPassword: String): Result<Unit>
    /**
     * Takes the email first and the code second, whereas the link and registration-code methods
     * take the code first. All of them are Strings, so a swap still compiles.
     */
    suspend fun checkCodeEmail(email: String, code: String): Result<Unit>
    suspend fun checkCodeSms(phone: String, code: String): Result<Unit>
    /**
     * The email comes before the code here, unlike resetPasswordByEmail.
     */
    suspend fun convertGuestByEmail(email: String, code: String, newPassword: String): Result<Unit>
    suspend fun convertGuestBySms(phone: String, code: String, newPassword: String): Result<Unit>
    /**
     * Each account field in the result may be null.
     */
    suspend fun getAccount(): Result<GetAccountResponse>
    /**
     * The code is the first argument and the email the second.
     */
    suspend fun getRegistrationCodeByEmail(code: String, email: String): Result<GetRegistrationCodeByEmailResponse>
    suspend fun getRegistrationCodeByPhone(code: String, phone: String): Result<GetRegistrationCodeByPhoneResponse>
    /**
     * The service reply holds a nullable Result flag, so the implementation has to choose the
     * Boolean for null.
     */
    suspend fun isEmailExist(email: String): Result<Boolean>
    suspend fun isPhoneExist(phone: String): Result<Boolean>
    suspend fun linkContactEmail(code: String, email: String): Result<Unit>
    suspend fun linkEmail(code: String, email: String): Result<Unit>
    suspend fun linkFacebook(token: String): Result<Unit>
    suspend fun linkPhone(code: String, phone: String): Result<Unit>
    /**
     * Arguments are the code, the email and the new password, in that order.
     */
    suspend fun resetPasswordByEmail(code: String, email: String, newPassword: String): Result<Unit>
    suspend fun resetPasswordBySms(code: String, phone: String, newPassword: String): Result<Unit>
    suspend fun sendForgotPasswordEmail(email: String): Result<Unit>
    suspend fun sendVerificationEmail(email: String): Result<Unit>
    suspend fun sendVerificationSms(phone: String): Result<Unit>
    suspend fun signupByEmail(email: String): Result<Unit>
    suspend fun signupByPhone(phone: String): Result<Unit>
    /**
     * Arguments are the email, the code and the password, the reverse of the code-first methods.
     */
    suspend fun signupCompleteByEmail(email: String, code: String, password: String): Result<SignupCompleteByEmailResponse>
    suspend fun signupCompleteByPhone(phone: String, code: String, password: String): Result<SignupCompleteByPhoneResponse>
}
