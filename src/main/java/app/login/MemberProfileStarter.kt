/*
 * Records MEMBER_PROFILE as finished in the presenter's shared finishedStates map, then asks the
 * presenter to finish login for that step.
 */
package app.login

import app.login.LoginPresenter.LoginStep
import app.login.model.LoginMethod

class MemberProfileStarter(
    private val controller: LoginPresenter,
    private val loginType: LoginMethod
) : () -> Unit {
    override fun invoke() {
        controller.finishedStates[LoginStep.MEMBER_PROFILE] = true
        controller.finishLogin(loginType, LoginStep.MEMBER_PROFILE)
    }
}
