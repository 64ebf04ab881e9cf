/*
 * Supplies the style settings for the registration and code verification screens.
 */
package f.a.a.d.login2

import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.module.style.VisitRegisterStyleSetting

interface StyleSettingsProvider {

    fun getRegisterStyle(): VisitRegisterStyleSetting

    fun getVerifyStyle(): VerifyCodeStyleSetting

}
