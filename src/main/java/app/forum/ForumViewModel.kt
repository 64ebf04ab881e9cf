/*
 * Drives a community forum screen. fetchData stores the community, loads its details through
 * mapHouseUseCase and publishes a basic-info state, then pages board articles through
 * getBoardArticle, which keeps a cursor and accumulates pages in articleList. Every result is
 * reported by setting values on the shared state event, which DeleteClickCoroutine also writes to
 * when a delete ends. loadMore reuses the board id saved by fetchData, so it does nothing until
 * community details have loaded, and onFollowClick likewise needs fetchData to have stored the
 * community first.
 */
package app.forum

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.community.model2.ForumCommunity
import app.livedata.MultiObserverLiveEvent
import app.realestate.usecase.AppSettings
import app.realestate.usecase.ForumUseCase
import app.realestate.usecase.GetForumBoardCoroutine
import app.realestate.usecase.MapHouseUseCase
import com.privovio.realestate.R
import com.privovio.realestate.model.ExceptionModel
import com.privovio.realestate.model.network.model.PostApartmentFollow
import forum.article.ForumArticlePostModel
import forum.article.ForumInfo
import forum.article.ForumState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger

class ForumViewModel(
    private val context: Application,
    val forumUseCase: ForumUseCase,
    private val mapHouseUseCase: MapHouseUseCase,
    private val useCase: AppSettings
) : AndroidViewModel(context) {
    /**
     * 標籤.
     */
    val TAG = ForumViewModel::class.java.simpleName

    /**
     * 當前社區基本資訊.
     */
    private var community: ForumCommunity? = null

    /**
     * 狀態.
     */
    val state: MultiObserverLiveEvent<ForumState> = MultiObserverLiveEvent()
    /**
     * Both names refer to the same object, so values set on state are what stateLiveData emits.
     */
    val stateLiveData: LiveData<ForumState> = state

    /**
     * 取得顯示文章 ID.
     */
    private var nextCursor = ""
    /**
     * Set to totalCount of the last article of the latest non-empty page.
     */
    var lastId = 0
    /**
     * Saved from the loaded community details so loadMore can request later pages; stays null
     * until they load or when they carry no board id.
     */
    private var boardId: String? = null
    /**
     * Grows by one page per successful fetch and is replaced wholesale by removePost.
     */
    val articleList: MutableList<ForumArticlePostModel> = mutableListOf()

    /**
     * 本次是否關注了社區.
     */
    var followChanged = false

    /**
     * 取得論壇資料.
     * @param model 定義論壇內容.
     */
    fun fetchData(model: ForumCommunity) {
        Logger.log(Log.DEBUG, TAG, buildString {
            append("fetchData:")
            append(model)
        })

        // Stored before any request, so onFollowClick can use it even if the detail request later
        // fails.
        community = model

        viewModelScope.launch {
            val itemId = model.itemId

            Logger.log(Log.DEBUG, TAG, "getCommunityInfo")
            // On failure only a log entry is written and no state is emitted.
            viewModelScope.launch {
                mapHouseUseCase.getCommunityById(itemId)
                    .onFailure { exception ->
                        Logger.log(Log.WARN, TAG, exception)
                    }
                    .onSuccess { result ->
                        if (result.data.isEmpty()) {
                            // An empty data list is shown to the user as a network error.
                            Logger.log(Log.WARN, TAG, "getCommunityInfo is empty.")

                            val networkError = context.getString(R.string.network_error)
                            state.setValue(ForumState.Error(networkError))
                        } else {
                            // Only the first entry is used; null fields become empty strings or 0,
                            // and isKeep counts as followed only when it equals 1.
                            result.data.first().let { community ->
                                val info = ForumInfo(
                                    title = community.title ?: "",
                                    county = community.county ?: "",
                                    district = community.district ?: "",
                                    address = community.road ?: "",
                                    price = community.avgPrice ?: 0,
                                    sourceUrl = community.sourceUrl ?: "",
                                    boardId = community.boardId ?: "",
                                    isFollow = community.isKeep == 1
                                )
                                state.setValue(ForumState.ForumBasicInfo(info))

                                boardId = community.boardId

                                // A missing board id is passed as an empty string, which
                                // getBoardArticle reports as an Error.
                                getBoardArticle(boardId ?: "")
                            }
                        }
                    }
            }
        }
    }

    /**
     * 取得論壇看板文章.
     */
    fun getBoardArticle(
        boardId: String
    ) {
        Logger.log(Log.DEBUG, TAG, "getBoardArticle.")
        viewModelScope.launch {
            if(boardId.isEmpty()) {
                state.setValue(ForumState.Error("Board is Empty"))
                return@launch
            }

            // Idle is emitted before each request, after the empty-board check.
            state.setValue(ForumState.Idle)
            // Read before switching threads; it starts as an empty string and afterwards holds the
            // cursor of the last article received.
            val cursor = nextCursor
            val userId = useCase.memberId
            // The board request runs on the IO dispatcher, and the returned result is handled back
            // in the view model's scope.
            withContext(Dispatchers.IO) {
                GetForumBoardCoroutine(
                    useCase = forumUseCase,
                    boardId = boardId,
                    cursor = cursor,
                    userId = userId
                )()
            }
                .onFailure { exception ->
                    Logger.log(Log.WARN, TAG, exception)

                    // Empty is set on every failure; an InvalidRequestException then also emits
                    // its message as an Error.
                    state.setValue(ForumState.Empty)

                    when (exception) {
                        is ExceptionModel.InvalidRequestException -> {
                            state.setValue(ForumState.Error(exception.errorMessage))
                        }
                        else -> {}
                    }
                }
                .onSuccess { result ->
                    if (result.isNotEmpty()) {
                        // Pages chain through this value: if a page ends with an article whose
                        // cursor is c20, the next call requests from c20.
                        nextCursor = result.last().cursor
                        lastId = result.last().totalCount

                        articleList.addAll(result)
                        // A copy is published so later changes to articleList do not alter the
                        // emitted list.
                        state.setValue(ForumState.ForumList(articleList.toList()))
                    } else {
                        // An empty page adds nothing, and an empty list is only published when no
                        // article has been loaded at all, so reaching the end keeps the shown
                        // list.
                        if (articleList.isEmpty()) state.setValue(ForumState.ForumList(emptyList()))
                    }
                    // Empty follows every successful fetch, after any list state.
                    state.setValue(ForumState.Empty)
                }
        }
    }

    /**
     * 載入下一頁資料.
     */
    fun loadMore() {
        Logger.log(Log.DEBUG, TAG, "loadMore")
        // Does nothing while boardId is null.
        boardId?.let { BoardId ->
            getBoardArticle(BoardId)
        }
    }

    /**
     * 讓文章從列表中移除.
     */
    fun removePost(postId: String, currentList: List<ForumArticlePostModel>) {
        // Filters the list supplied by the caller rather than articleList, then makes articleList
        // match it; every post with that id is dropped.
        val posts = currentList.filterNot { it.id == postId }
        articleList.clear()
        articleList.addAll(posts)

        state.setValue(ForumState.ForumList(posts.toList()))
    }

    /**
     * 刪除文章，成功後從列表中移除.
     */
    suspend fun deleteArticle(post: ForumArticlePostModel, currentList: List<ForumArticlePostModel>) =
        DeleteClickCoroutine(this, post, currentList)()

    /**
     * 是否為登入會員.
     */
    fun isLoggedIn() = useCase.isMemberLoggedIn()

    /**
     * 追蹤社區點擊事件.
     */
    fun onFollowClick() {
        Logger.log(Log.DEBUG, TAG, "onFollowClick")
        //檢查是否有選過地區
        if (useCase.isMemberLoggedIn()) {
            // Only reached for logged-in members; others receive Retry without any request.
            viewModelScope.launch {
                // Leaves without a request if fetchData has not stored a community.
                val community = community ?: return@launch
                val communityId = community.itemId

                val request = PostApartmentFollow(apartmentId = communityId)

                mapHouseUseCase.repository.addApartmentFollow(request)
                    .onFailure { exception ->
                        Logger.log(Log.WARN, TAG, exception)

                        val networkError = context.getString(R.string.network_error)
                        state.setValue(ForumState.ErrorWithMessage(networkError))
                    }
                    .onSuccess { result ->
                        followChanged = true
                        // followChanged stays true for the rest of this view model's life; a
                        // missing alias is sent as an empty string.
                        state.setValue(ForumState.ApartmentFollowSuccess(result?.meta?.alias ?: ""))
                    }
            }
        } else {
            //沒有選過地區
            state.setValue(ForumState.Retry)
        }
    }
}
