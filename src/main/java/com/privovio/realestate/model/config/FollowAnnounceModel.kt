package com.privovio.realestate.model.config

/**
 * config 的多加欄位
 */
data class FollowAnnounceModel(
        val title: String?,
        val message: String?
)
