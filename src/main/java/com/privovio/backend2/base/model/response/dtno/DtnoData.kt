/*
 * Holds the Gson-read Title strings and Data rows of strings; either list may be null.
 */
package com.privovio.backend2.base.model.response.dtno

import com.google.gson.annotations.SerializedName

data class DtnoData(
    @SerializedName("Title")
    val title: List<String>?,
    @SerializedName("Data")
    val data: List<List<String>>?
)
