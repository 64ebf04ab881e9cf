/*
 * Holds two integer settings for verification codes: how long a code lasts and the resend
 * interval.
 */
package f.a.a.d.login

data class VerifyData(
    val verifyCodeDuration: Int,
    val verifyCodeResendInterval: Int
)
