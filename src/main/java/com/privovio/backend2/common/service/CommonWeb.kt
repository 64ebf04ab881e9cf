/*
 * Groups the shared member calls, with any failure carried inside the Result.
 */
package com.privovio.backend2.common.service

import com.privovio.backend2.common.service.api.getmemberprofile.GetMemberProfileResponseBody
import com.privovio.backend2.common.service.api.response.CommonResponseBody

/**
 * 會員共用服務
 */
interface CommonWeb {
    /**
     * The body is dropped, so success carries only Unit.
     */
    suspend fun addDeviceIdentification(identification: String): Result<Unit>
    suspend fun registerByEmail(account: String, password: String): Result<CommonResponseBody>
    suspend fun forgotPasswordForEmail(email: String): Result<CommonResponseBody>
    suspend fun getMemberProfile(): Result<GetMemberProfileResponseBody>
}
