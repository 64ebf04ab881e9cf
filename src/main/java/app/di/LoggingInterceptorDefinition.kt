package app.di

import org.koin.core.definition.Definition

/**
 * The logging interceptor resolves from the container by createHttpClient's parameter type.
 */
val LoggingInterceptorDefinition: Definition<Any> =
    {
        createHttpClient(get())
    }
