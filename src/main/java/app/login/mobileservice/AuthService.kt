/*
 * Fetches the billing authorization status and turns it into an AuthStatus with a local state and
 * the expiry date. A state position outside the three known values, or any other exception, is
 * returned as a failure.
 */
package app.login.mobileservice

import com.privovio.backend2.billing.service.BillingWeb
import java.util.Date
import kotlin.NoWhenBranchMatchedException
import app.login.service.base.Backend2Service
import org.koin.java.KoinJavaComponent

class AuthService : Backend2Service<Unit, AuthService.AuthStatus>() {

    private val billingWeb: BillingWeb = KoinJavaComponent.get(BillingWeb::class.java)

    override suspend fun request(param: Unit): Result<AuthStatus> {
        val response = billingWeb.getAuthStatus()
        response.getOrNull()?.let {
            return try {
                val result = AuthStatus(
                    // Maps the backend authorization state by its position
                    state = when (it.state.ordinal) {
                        // Position 1 maps to COMPUTER and 2 to MOBILE, which differs from this
                        // enum's declaration order. Copying ordinals directly would swap them, and
                        // any other position throws into the catch below.
                        0 -> AuthStatus.AuthState.FREE
                        1 -> AuthStatus.AuthState.COMPUTER
                        2 -> AuthStatus.AuthState.MOBILE
                        else -> throw NoWhenBranchMatchedException()
                    },
                    expireDate = it.expireTime
                )
                Result.success(result)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

        return response
            .exceptionOrNull()
            ?.let { Result.failure(it) }
            ?: Result.failure(Exception("Unknown exception"))
    }

    class AuthStatus(
        val state: AuthState,
        val expireDate: Date
    ) {
        /**
         * Its declaration order does not follow the backend positions used above, so it can only
         * be mapped through the explicit branches.
         */
        enum class AuthState {
            FREE,
            MOBILE,
            COMPUTER
        }
    }
}
