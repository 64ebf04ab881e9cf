package com.privovio.backend2.profile.service.api.changepassword

import com.google.gson.annotations.SerializedName

/**
 * 變更密碼
 */
data class ChangePasswordRequest(
    @SerializedName("OldPassword")
    val oldPassword: String,
    @SerializedName("NewPassword")
    val newPassword: String
)
