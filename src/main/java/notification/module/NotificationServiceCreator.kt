/*
 * Supplies the notification API interface by letting the shared, qualified Retrofit instance
 * generate an implementation.
 */
package notification.module

import app.di.network.ApiConfig
import com.privovio.backend2.notification.service.NotificationService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object NotificationServiceCreator : (Scope, DefinitionParameters) -> NotificationService {
    /**
     * Retrofit.create yields a proxy whose methods become HTTP calls; fails if the qualified
     * Retrofit is absent.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): NotificationService =
        scope.get<Retrofit>(
            qualifier = ApiConfig.retrofitQualifier
        ).create(NotificationService::class.java)
}
