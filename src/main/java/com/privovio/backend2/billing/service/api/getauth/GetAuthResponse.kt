package com.privovio.backend2.billing.service.api.getauth

import java.util.Date

/**
 * 會員的付費權限與到期時間
 */
class GetAuthResponse(
    val state: AuthType,
    val expireTime: Date
) {
    /**
     * 依 AuthType 的代碼排列: 0 免費、1 電腦版、2 手機版
     */
    enum class AuthType {
        FREE,
        COMPUTER,
        MOBILE
    }
}
