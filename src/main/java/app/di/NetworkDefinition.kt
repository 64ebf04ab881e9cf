package app.di

import com.privovio.realestate.model.network.NetworkImpl
import org.koin.android.ext.koin.androidContext
import app.di.network.ApiConfig
import org.koin.core.definition.Definition

/**
 * Typed as NetworkImpl, unlike the Any-typed client definitions, so callers get the concrete
 * class.
 */
val NetworkDefinition: Definition<NetworkImpl> =
    {
        // The fourth dependency is resolved by qualifier; the last constructor parameter keeps its default.
        NetworkImpl(androidContext(), get(), get(), get(ApiConfig.gsonQualifier))
    }
