package com.privovio.backend2.base.model.request

/**
 * 呼叫 API 時帶在 Authorization 的 token
 */
class AccessToken(val originContent: String = "")
