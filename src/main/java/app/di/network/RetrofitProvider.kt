package app.di.network

import com.google.gson.Gson

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider : (Scope, DefinitionParameters) -> Retrofit {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://www.backend.example/")
            .client(ApiConfig.client())
            .addConverterFactory(GsonConverterFactory.create(scope.get<Gson>(ApiConfig.gsonQualifier)))
            .build()
    }
}
