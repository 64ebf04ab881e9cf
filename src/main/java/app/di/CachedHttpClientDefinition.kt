/*
 * Koin definition that builds the endpoint service from the Android context and one resolved
 * dependency.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val CachedHttpClientDefinition: Definition<Any> =
    {
        createEndpointService(androidContext(), get())
    }
