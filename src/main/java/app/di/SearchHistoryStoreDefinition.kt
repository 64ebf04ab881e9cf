/*
 * Koin definition that builds a SearchHistoryStore from the container's default
 * localSharedPreferences binding and the Gson registered under gsonQualifier.
 */
package app.di

import app.di.network.ApiConfig.gsonQualifier
import app.realestate.usecase.SearchHistoryStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchHistoryStoreDefinition : (Scope, DefinitionParameters) -> SearchHistoryStore {
    override fun invoke(scope: Scope, params: DefinitionParameters): SearchHistoryStore {
        return SearchHistoryStore(
            localSharedPreferences = scope.get(),
            gson = scope.get(gsonQualifier)
        )
    }
}
