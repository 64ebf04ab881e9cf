package com.privovio.backend2.base.model.request

/**
 * API request 參數的基底類別
 */
abstract class ApiParam
