package app.realestate.usecase

import android.content.Context
import app.data.remote.EndpointInterface
import app.realestate.prefs.PreferenceStore
import com.apollographql.apollo.ApolloClient
import com.google.gson.Gson
import com.privovio.realestate.model.network.NetworkImpl
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.BackendServer
import server.Tokens

/** The forum's jobs through ForumUseCase and its coroutines, as member 9001, against the backend stand-in on 8765. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ForumJobsTest {
    private val server = BackendServer.start(8765)
    private val useCase = run {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenceStore(app.getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE))
        ForumUseCase(prefs, app, Gson(), memberNetwork(server, "9001"))
    }

    @After fun stop() = server.stop()

    private suspend fun board() = GetForumBoardCoroutine(useCase, "B001", "", "9001")().getOrThrow()

    @Test fun articleWithCommentsAndALikeThatCounts() = runBlocking {
        val post = GetPostCoroutine(useCase, "P001", "9001")().getOrThrow()
        assertEquals("社區中庭整修", post.title)
        assertTrue(post.isMyPost)
        val comments = GetPostCommentCoroutine(useCase, "P001", "", "9001")().getOrThrow()
        assertEquals(listOf("C001"), comments.map { it.id })
        assertFalse(comments[0].isMyReply)

        LikePostCoroutine(useCase, "P001")()
        assertEquals((post.likeCount ?: 0) + 1, GetPostCoroutine(useCase, "P001", "9001")().getOrThrow().likeCount)
    }

    @Test fun commentThenDeleteOwnComment() = runBlocking {
        val reply = useCase.postCommentContinuation("P002", "早餐店在哪裡？").getOrThrow()
        assertEquals("早餐店在哪裡？", reply.message)
        assertEquals(listOf(reply.id), GetPostCommentCoroutine(useCase, "P002", "", "9001")().getOrThrow().map { it.id })

        assertTrue(DeleteCommentSuspend(useCase, reply.id)().getOrThrow())
        assertTrue(GetPostCommentCoroutine(useCase, "P002", "", "9001")().getOrThrow().isEmpty())
    }

    @Test fun deleteOwnPostDropsItFromTheBoard() = runBlocking {
        assertTrue(useCase.deletePost("P001").getOrThrow())
        assertEquals(listOf("附近好吃的早餐"), board().map { it.title })
    }

    @Test fun postWithAnUploadedImageShowsOnTheBoard() = runBlocking {
        val file = MultipartBody.Part.createFormData("file", "a.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType()))
        val url = useCase.networkInterface.uploadImage(file).getOrThrow().sourceUrl
        assertTrue(url.startsWith(server.url() + "images/"))

        val created = useCase.postArticle(listOf(url), "B001", "中庭照片", "看看<img src=\"$url\"/>").getOrThrow()
        val shown = board().first { it.id == created.id }
        assertEquals("中庭照片", shown.title)
        assertEquals(url, shown.thumbnailUrl)
        assertTrue(shown.isMyPost)
    }
}

/** The app's NetworkImpl against the backend stand-in, signed in as [member]. */
internal fun memberNetwork(server: BackendServer, member: String): NetworkImpl {
    val token = Tokens.issue(member)
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()
    val endpoint = Retrofit.Builder().baseUrl(server.url()).client(client)
        .addConverterFactory(GsonConverterFactory.create(Gson())).build().create(EndpointInterface::class.java)
    val apollo = ApolloClient.builder().serverUrl(server.url() + "graphql").okHttpClient(client).build()
    return NetworkImpl(RuntimeEnvironment.getApplication(), endpoint, apollo, Gson())
}
