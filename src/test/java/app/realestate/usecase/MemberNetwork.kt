/*
 * Builds the app's NetworkImpl so that both its Retrofit calls and its Apollo GraphQL calls reach
 * the given BackendServer as the given member.
 */
package app.realestate.usecase

import app.data.remote.EndpointInterface
import com.apollographql.apollo.ApolloClient
import com.google.gson.Gson
import com.privovio.realestate.model.network.NetworkImpl
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.BackendServer
import server.Tokens

/** The app's NetworkImpl against the backend stand-in, signed in as [member]. */
internal fun memberNetwork(server: BackendServer, member: String): NetworkImpl {
    val token = Tokens.issue(member)
    // One OkHttpClient adds the Bearer header to every request, and Retrofit and Apollo both use
    // it, so no sign-in call is needed.
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()
    val endpoint = Retrofit.Builder().baseUrl(server.url()).client(client)
        .addConverterFactory(GsonConverterFactory.create(Gson())).build().create(EndpointInterface::class.java)
    // Retrofit requires server.url() to end in a slash, and the same url with graphql appended is
    // the Apollo endpoint.
    val apollo = ApolloClient.builder().serverUrl(server.url() + "graphql").okHttpClient(client).build()
    return NetworkImpl(RuntimeEnvironment.getApplication(), endpoint, apollo, Gson())
}
