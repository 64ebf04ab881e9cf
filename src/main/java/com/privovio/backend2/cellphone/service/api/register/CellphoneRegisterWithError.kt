/*
 * Gson parses the reply into this class, which also extends CMoneyError; toRealResponse turns it
 * into a plain CellphoneRegister.
 */
package com.privovio.backend2.cellphone.service.api.register

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class CellphoneRegisterWithError(
    @SerializedName("IsSuccess")
    val isSuccess:Boolean?
):IWithError<CellphoneRegister>,CMoneyError(){
    /**
     * Copies only isSuccess, so a missing flag stays null in the result.
     */
    override fun toRealResponse(): CellphoneRegister = CellphoneRegister(isSuccess)
}
