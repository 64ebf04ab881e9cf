/*
 * Builds the notification web implementation from its service, the qualified Gson and the
 * qualified Setting.
 */
package notification.module

import app.di.network.ApiConfig
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.notification.service.NotificationService
import com.privovio.backend2.notification.service.NotificationWebImpl
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NotificationWebCreator : (Scope, DefinitionParameters) -> NotificationWebImpl {
    /**
     * Dependencies are resolved into locals before construction; the service comes from
     * NotificationServiceCreator through this scope.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): NotificationWebImpl {
        val service = scope.get<NotificationService>()
        val client = scope.get<Gson>(qualifier = ApiConfig.clientQualifier)
        val setting = scope.get<Setting>(
            qualifier = ApiConfig.settingQualifier
        )
        // Order here is Gson, service, Setting, the only creator that puts the Gson first.
        return NotificationWebImpl(client, service, setting)
    }
}
