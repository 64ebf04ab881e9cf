/*
 * Keeps the current member profile in a volatile field, starting from a default MemberProfileData.
 */
package app.login2

import app.login.callback.CellphoneAuthHandler
import f.a.a.d.login.MemberProfileData

class MemberProfileHolder(val memberProfileProvider: CellphoneAuthHandler) {
    @Volatile
    var profile = MemberProfileData()
}
