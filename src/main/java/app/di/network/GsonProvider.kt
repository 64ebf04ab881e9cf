/*
 * Creates a Gson that writes null fields as explicit JSON nulls and accepts loosely formed JSON
 * instead of rejecting it.
 */
package app.di.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GsonProvider : (Scope, DefinitionParameters) -> Gson {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): Gson {
        return GsonBuilder()
            .serializeNulls()
            .setLenient()
            .create()
    }
}
