/*
 * Gson parses the reply into this class, which also extends CMoneyError; toRealResponse turns it
 * into a plain UnbindCellphoneResponseBody.
 */
package com.privovio.backend2.cellphone.service.api.unbindcellphone

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class UnbindCellphoneResponseBodyWithError(
    @SerializedName("IsSuccess")
    val isSuccess:Boolean?
): IWithError<UnbindCellphoneResponseBody>,CMoneyError(){
    /**
     * Copies only isSuccess, so the CMoneyError part is left behind and a null flag stays null.
     */
    override fun toRealResponse(): UnbindCellphoneResponseBody = UnbindCellphoneResponseBody(isSuccess)
}
