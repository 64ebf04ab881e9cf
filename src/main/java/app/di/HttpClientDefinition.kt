/*
 * Koin definition that builds the forum client from the Android context and one resolved
 * dependency.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val HttpClientDefinition: Definition<Any> =
    {
        createForumClient(androidContext(), get())
    }
