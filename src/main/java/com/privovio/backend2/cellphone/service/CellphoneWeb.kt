/*
 * Groups the cellphone account calls. Each returns a Result whose failure holds the exception
 * raised while calling or checking.
 */
package com.privovio.backend2.cellphone.service

import com.privovio.backend2.cellphone.service.api.CellphoneParam
import com.privovio.backend2.cellphone.service.api.checkverifycode.CheckVerifyCode
import com.privovio.backend2.cellphone.service.api.forgotpassword.CellphoneForgotPassword
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfo
import com.privovio.backend2.cellphone.service.api.getverifycode.GetVerifyCode
import com.privovio.backend2.cellphone.service.api.register.CellphoneRegister

/**
 * 手機帳號服務
 */
interface CellphoneWeb {
    /**
     * On success, the Result holds the code's validity and resend seconds.
     */
    suspend fun getVerifyCode(cellphoneParam: CellphoneParam): Result<GetVerifyCode>
    /**
     * isSuccess in the result tells whether the code matched.
     */
    suspend fun checkVerifyCode(cellphone: CellphoneParam, verifyCode: String): Result<CheckVerifyCode>

    /**
     * 驗證碼通過後以密碼 [verifyCode] 註冊
     */
    suspend fun registerByCellphone(cellphoneParam: CellphoneParam, verifyCode: String): Result<CellphoneRegister>
    suspend fun forgotPasswordForCellphone(cellphone: CellphoneParam): Result<CellphoneForgotPassword>
    /**
     * Reads the account bound to the current access token.
     */
    suspend fun getAccountInfo(): Result<AccountInfo>
}
