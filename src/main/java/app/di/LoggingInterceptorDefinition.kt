package app.di

import org.koin.core.definition.Definition

/**
 * Both arguments resolve from the container by createHttpClient's parameter types.
 */
val LoggingInterceptorDefinition: Definition<Any> =
    {
        createHttpClient(get(), get())
    }
