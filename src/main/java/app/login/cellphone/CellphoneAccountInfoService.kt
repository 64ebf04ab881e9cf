/*
 * Fetches the cellphone account's details from CellphoneWeb and turns the reply into an
 * AccountInfoResult with no null fields, using empty strings, false and 0 where the server left a
 * field out. A failed call, or a successful one with no body, becomes a failed kotlin.Result,
 * which Backend2Service.launchRequest later routes to the listener.
 */
package app.login.cellphone

import app.login.service.base.Backend2Service
import com.privovio.backend2.cellphone.service.CellphoneWeb
import org.koin.core.get

class CellphoneAccountInfoService
    : Backend2Service<Unit, CellphoneAccountInfoService.AccountInfoResult>() {

    private val cellphoneWeb: CellphoneWeb = get()

    override suspend fun request(param: Unit): kotlin.Result<AccountInfoResult> {
        val result = cellphoneWeb.     getAccountInfo()
        val data = result.getOrNull()
        // Both checks are needed: a success with a null body falls through to the else branch,
        // where exceptionOrNull() is null, so a new "Unknown exception" failure is built instead.
        return if (result.isSuccess && null != data) {
            kotlin.runCatching {
                AccountInfoResult(
                    contactEmail = data.contactEmail ?: "",
                    hasBindingAccount = data.hasBindingAccount ?: false,
                    hasUnverifiedContactEmail = data.hasUnverifiedContactEmail ?: false,
                    fbMail = data.fbMail ?: "",
                    fbUrl = data.fbUrl ?: "",
                    cellphone = data.cellphone ?: "",
                    registerTime = data.registerTime?.toLong() ?: 0
                )
            }
        } else {
            val error = result.exceptionOrNull() ?: Exception("Unknown exception")
            kotlin.Result.failure(error)
        }
    }

    class AccountInfoResult(
        val contactEmail: String,
        val hasBindingAccount: Boolean,
        val hasUnverifiedContactEmail: Boolean,
        val fbMail: String,
        val fbUrl: String,
        val cellphone: String,
        val registerTime: Long
    )
}
