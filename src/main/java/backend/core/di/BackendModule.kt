package backend.core.di

import app.di.network.ApiConfig

/**
 * The Koin qualifier of the member services' Setting, under the name the login presenter reads.
 */
object BackendModule {
    val SETTING_QUALIFIER = ApiConfig.settingQualifier
}
