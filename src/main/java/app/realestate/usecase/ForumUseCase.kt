/*
 * Wraps forum network calls and locally stored search history behind suspend functions. deletePost
 * runs the endpoint on a caller-chosen dispatcher, IO by default, and returns its Result as is.
 * postArticle hands creation to CreateOrUpdatePostSuspend with an empty id. History is read as a
 * JSON string and parsed with Gson. The per-request use-case classes share this object and reach
 * networkInterface and tag directly.
 */
package app.realestate.usecase

import android.content.Context
import app.community.model2.ForumCommunity
import app.data.remote.ResultEndpointInterface
import app.realestate.prefs.PreferenceStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ForumUseCase(internal val localSharedPreferences: PreferenceStore, context: Context, internal val gson: Gson, val networkInterface: ResultEndpointInterface) {
    val tag: String = ForumUseCase::class.java.simpleName

    /**
     * Switching to remoteContext keeps the endpoint call off the caller's thread.
     */
    suspend fun deletePost(postId: String, remoteContext: CoroutineDispatcher = Dispatchers.IO): Result<Boolean> = withContext(remoteContext) {
        networkInterface.deletePost(postId)
    }

    /** A new post (no id yet) on the board, with its images' links. */
    suspend fun postArticle(imageLinks: List<String>, boardId: String, title: String, content: String) =
        CreateOrUpdatePostSuspend(this, imageLinks, "", boardId, content, title)()

    suspend fun getSearchCommunityHistory(remoteContext: CoroutineDispatcher): List<ForumCommunity> {
        return withContext(remoteContext) {
            // An empty default marks "no saved history" and routes control to the empty-list
            // branch instead of into Gson.
            val historyString = localSharedPreferences.preferences.getString("community_forum_history", "")!!
            if (historyString.isNotEmpty()) {
                // An anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // ForumCommunity items rather than untyped maps.
                val listType = object : TypeToken<List<ForumCommunity>>() {}.type
                gson.fromJson(historyString, listType)
            } else {
                emptyList()
            }
        }
    }
}
