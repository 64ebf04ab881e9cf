/*
 * Turns any account-info result into the presenter's completion path by marking the ACCOUNT_INFO
 * step finished for the stored login method; the result's contents are not read.
 */
package app.login

import app.login.cellphone.CellphoneAccountInfoService
import app.login.LoginPresenter.LoginStep
import app.login.model.LoginMethod

class AccountInfoCallback(
    private val controller: LoginPresenter,
    private val loginType: LoginMethod
) : (CellphoneAccountInfoService.AccountInfoResult) -> Unit {

    override fun invoke(result: CellphoneAccountInfoService.AccountInfoResult) {
        controller.finishLogin(loginType, LoginStep.ACCOUNT_INFO)
    }
}
