package app.realestate.usecase

import android.content.Context
import app.data.remote.EndpointInterface
import app.realestate.prefs.PreferenceStore
import com.apollographql.apollo.ApolloClient
import com.google.gson.Gson
import com.privovio.realestate.model.network.NetworkImpl
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ForumBoardTest {
    private val server = BackendServer.start(0)

    @After fun stop() = server.stop()

    @Test fun boardPostsComeThroughGraphQL() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val client = OkHttpClient()
        val endpoint = Retrofit.Builder().baseUrl(server.url()).client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson())).build().create(EndpointInterface::class.java)
        val apollo = ApolloClient.builder().serverUrl(server.url() + "graphql").okHttpClient(client).build()
        val prefs = PreferenceStore(app.getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE))
        val useCase = ForumUseCase(prefs, app, Gson(), NetworkImpl(app, endpoint, apollo, Gson()))

        val posts = GetForumBoardCoroutine(useCase, "B001", "", "9001")().getOrThrow()
        assertEquals(setOf("社區中庭整修", "附近好吃的早餐"), posts.map { it.title }.toSet())
        assertTrue(posts.first { it.title == "社區中庭整修" }.isMyPost)
    }
}
