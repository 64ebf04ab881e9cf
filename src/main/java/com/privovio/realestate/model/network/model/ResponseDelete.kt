/*
 * Holds the success flag of a delete response, read from the JSON key isSuccess.
 */
package com.privovio.realestate.model.network.model

import com.google.gson.annotations.SerializedName

data class ResponseDelete(
    @SerializedName("isSuccess")
    val isSuccess: Boolean = false,
)
