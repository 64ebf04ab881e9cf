/*
 * Builds a Retrofit whose base URL is the domainUrl of the qualified Setting. It uses ApiConfig's
 * HTTP client and converts request and response bodies with the qualified Gson.
 */
package app.di.network

import com.google.gson.Gson
import com.privovio.backend2.base.model.setting.Setting

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider : (Scope, DefinitionParameters) -> Retrofit {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): Retrofit {
        return Retrofit.Builder()
            // The member services' domain, which MainApplication sets from R.string.cmoneyServer.
            .baseUrl(scope.get<Setting>(ApiConfig.settingQualifier).domainUrl)
            .client(ApiConfig.client())
            .addConverterFactory(GsonConverterFactory.create(scope.get<Gson>(ApiConfig.gsonQualifier)))
            .build()
    }
}
