package com.privovio.backend2.base.model.exception

/**
 * 伺服器回傳的錯誤 {"Error":{"Code","Message"}}
 */
class ServerException(val code: Int, override val message: String) : Exception(message)
