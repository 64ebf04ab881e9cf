/*
 * Assembles a ForumUseCase from four dependencies taken from the Koin scope: preferences, a
 * Context, a qualified Gson and the remote endpoint. Each lookup runs before the constructor, so
 * any missing binding throws and no ForumUseCase is created.
 */
package app.di

import android.content.Context
import app.data.remote.ResultEndpointInterface
import app.di.network.ApiConfig
import app.realestate.prefs.PreferenceStore
import app.realestate.usecase.ForumUseCase
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RepositoryDefinition : (Scope, DefinitionParameters) -> ForumUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForumUseCase {

        val preference = scope.get<PreferenceStore>()
        // Looked up by type, so a Context binding must exist in the graph, such as the one Koin's
        // androidContext() setup registers.
        val context = scope.get<Context>()
        // Only a Gson bound under the ApiConfig.gsonQualifier qualifier satisfies this lookup.
        val gson = scope.get<Gson>(ApiConfig.gsonQualifier)
        val endpoint = scope.get<ResultEndpointInterface>()

        return ForumUseCase(preference, context, gson, endpoint)
    }
}
