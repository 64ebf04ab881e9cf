/*
 * Reads the same Title and Data keys as DtnoData plus the inherited Error detail, and turns into a
 * DtnoData through IWithError.
 */
package com.privovio.backend2.base.model.response.dtno

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * dtno error wrapper
 */
data class DtnoWithError(
    @SerializedName("Title")
    val title: List<String>?,

    @SerializedName("Data")
    val data: List<List<String>>?
) : CMoneyError(), IWithError<DtnoData> {

    /**
     * Drops the error detail and copies both lists, null or not, into a new DtnoData.
     */
    override fun toRealResponse(): DtnoData {
        return DtnoData(title, data)
    }
}
