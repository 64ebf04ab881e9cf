/*
 * Koin definition that builds a new Gson instance each time it runs.
 */
package app.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GsonDefinition : (Scope, DefinitionParameters) -> Gson {

    /**
     * Output keeps null fields and is indented, and lenient parsing also accepts relaxed JSON such
     * as unquoted names.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Gson =
        GsonBuilder()
            .serializeNulls()
            .setPrettyPrinting()
            .setLenient()
            .create()
}
