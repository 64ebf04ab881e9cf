/*
 * Shows one forum community's article list and keeps it in step with results from the post editor
 * and the article screen. onCreate requires the community in the intent, builds the list as
 * articles followed by a footer, observes the view model's state and asks it to fetch data.
 * Results arrive in onActivityResult, which either puts a new post at the top of the adapter's
 * list, pushes updated counts through the view model's state, or asks the view model to remove a
 * deleted post. The fields boardId and pendingRefresh decide what onUserInfoReceived does once
 * user info arrives.
 */
package com.privovio.realestate.ui.forum

import app.forum.ForumRefreshRunnable
import app.forum.ForumScrollListener
import app.forum.ForumStateObserver
import app.forum.ForumViewModel
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.realestate.R
import com.privovio.realestate.databinding.ActivityForumBinding
import app.dialog.DialogFactory
import com.privovio.realestate.ui.account.modle.UserInfo
import app.community.model2.ForumCommunity
import com.privovio.realestate.ui.follow.FollowActivity
import app.forum.adapter.ForumArticleAdapter
import app.forum.adapter.NoMoreFooterAdapter
import forum.article.ForumArticleLikeCommentModel
import forum.article.ForumArticlePostModel
import forum.article.ForumState
import com.privovio.realestate.ui.forum.post.ForumPostActivity
import com.privovio.realestate.view.base.BaseLoginActivity
import org.koin.android.ext.android.inject
import unnamed.ForumClickListener
import unnamed.ForumPostClickHandler
import unnamed.ForumPostCallbacks
import app.log.Logger
import android.util.Log

/**
 * Parcelable is implemented with only a presence flag, so a parcel rebuilds a fresh activity
 * instance with none of these fields.
 */
class ForumActivity : BaseLoginActivity(), Parcelable{

    private lateinit var binding: ActivityForumBinding
    @JvmField
    val TAG: String = ForumActivity::class.java!!.getSimpleName()
    val viewModel: ForumViewModel by inject()
    val communityService: DialogFactory by inject()

    /**
     * Both handlers share the same ForumPostCallbacks wiring and are told apart only by the code
     * passed first: 0 for the item handler, 1 for the more handler.
     */
    val forumArticleAdapter: ForumArticleAdapter by lazy {
        ForumArticleAdapter(
            itemClickListener = ForumPostClickHandler(ForumActivity.FORUM_ARTICLE_ITEM_CLICK_START, ForumPostCallbacks(this)),
            moreClickListener = ForumPostClickHandler(ForumActivity.FORUM_ARTICLE_ITEM_CLICK_END, ForumPostCallbacks(this)))
    }
    /**
     * Placed after the article adapter in the ConcatAdapter, so it always renders below the last
     * article.
     */
    val itemFactory: NoMoreFooterAdapter by lazy { NoMoreFooterAdapter() }
    /**
     * While empty, onUserInfoReceived opens no post editor.
     */
    @JvmField var boardId: String = ""
    /**
     * Consumed once: the next onUserInfoReceived clears it and runs the follow action instead of
     * opening the editor.
     */
    @JvmField var pendingRefresh: Boolean = false
    /**
     * Holds the article id extra, or an empty string when the extra is absent.
     */
    var articleId: String = ""
    private var isDisableFollow: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the post branch checks for RESULT_OK; the article branch acts on any result code as
        // long as data is present.
        if (requestCode == REQUEST_CODE_POST && resultCode == Activity.RESULT_OK) {
            if (data != null) {

                Logger.log(Log.DEBUG, TAG, "showPostSuccessToast")
                j1.y.AppUi.showSuccessToast(this, getString(R.string.post_success))
                // The result must carry a ForumArticlePostModel under EXTRA_POST_RESULT; without
                // it this non-null cast throws.
                val serializableExtra = data.getSerializableExtra(EXTRA_POST_RESULT) as ForumArticlePostModel
                val currentList = this.forumArticleAdapter.currentList
                // The adapter's current list is copied before editing. Inserting at index 0 turns
                // [A, B] into [P, A, B], so the new post shows first.
                val arrayList: ArrayList<ForumArticlePostModel> = ArrayList(currentList)

                arrayList.add(0, serializableExtra)
                this.forumArticleAdapter.submitList(
                    arrayList as MutableList<ForumArticlePostModel>,
                    ForumRefreshRunnable(this)
                )
                // The list now holds at least one post, so the empty placeholder is hidden.
                binding.forumRecyclerView.visibility = View.VISIBLE
                binding.emptyContainer.visibility = View.GONE
            }
        } else if (requestCode == REQUEST_CODE_ARTICLE && data != null) {
            // The like/comment extra and the delete extra are checked independently, so one result
            // can carry both and both are applied.
            val serializableExtra2 = data.getSerializableExtra(EXTRA_LIKE_COMMENT_CODE)
            if (serializableExtra2 != null) {
                val likeCountModel = serializableExtra2 as ForumArticleLikeCommentModel

                Logger.log(Log.DEBUG, TAG, "likeCountModel:" + likeCountModel)

                // Replace the matching article with its updated like and comment counts
                val forumViewModel = viewModel
                val currentList = forumArticleAdapter.currentList
                Logger.log(Log.DEBUG, forumViewModel.TAG, "refreshItem:" + likeCountModel)
                // Only the article whose id equals postId is copied with the new counts. For
                // postId "42" with likeCount 5, that one item gets 5 likes and every other item is
                // kept as is. The result goes through the view model's state, not straight to the
                // adapter.
                val refreshedList = currentList.map { article ->
                    if (article.id == likeCountModel.postId) {
                        article.copy(
                            likeCount = likeCountModel.likeCount,
                            commentCount = likeCountModel.commentCount
                        )
                    } else {
                        article
                    }
                }
                forumViewModel.state.setValue(ForumState.ForumList(refreshedList))
            }
            val stringExtra = data.getStringExtra(EXTRA_DELETE_POST)
            if (stringExtra != null) {

                Logger.log(Log.DEBUG, TAG, "EXTRA_DELETE_POST: ${stringExtra}")

                // The view model gets the id and a snapshot of the adapter's list to remove from.
                viewModel.removePost(
                    stringExtra,
                    forumArticleAdapter.currentList
                )
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The cast is to a nullable type, so a missing extra reaches require, which throws
        // IllegalArgumentException with this message.
        val serializableExtra = intent.getSerializableExtra(FORUM_ID_EXTRA_KEY) as ForumCommunity?
        require(serializableExtra != null) {"need FORUM_ID_EXTRA_KEY argument."}

        this.isDisableFollow = intent.getBooleanExtra(
            EXTRA_RESULT_IS_DISABLE_FOLLOW,
            false
        )
        val stringExtra = intent.getStringExtra(FORUM_ARTICLE_ID_EXTRA_KEY)
        if (stringExtra != null) {
            this.articleId = stringExtra
        } else {
            this.articleId = ""
        }

        // The binding must exist before applyFollowingStyle and the listener setup below, since
        // both read it.
        binding = ActivityForumBinding.inflate(layoutInflater)

        setContentView(this.binding.root)

        if (isDisableFollow){
            applyFollowingStyle()
        }

        binding.backImageView.setOnClickListener(ForumClickListener(CLICK_BACK_BUTTON, this))

        // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
        val linearLayoutManager = LinearLayoutManager(this, 1, false)

        binding.forumRecyclerView.layoutManager = linearLayoutManager
        binding.forumRecyclerView.adapter = ConcatAdapter(this.forumArticleAdapter,
            this.itemFactory
        )
        // The same layout manager fills both of the listener's first two parameters.
        binding.forumRecyclerView.addOnScrollListener(
            ForumScrollListener(
                linearLayoutManager,
                linearLayoutManager,
                this
            )
        )
        binding.followButton.setOnClickListener(ForumClickListener(CLICK_FOLLOW_BUTTON, this))
        // Observing with the activity as lifecycle owner limits state delivery to the activity's
        // active lifecycle.
        viewModel.state.observe(this, ForumStateObserver(this))
        viewModel.fetchData(serializableExtra)
    }

    override fun onResume() {
        super.onResume()

        // This runs on each resume, so once a follow change is recorded, the caller that used
        // FORUM_FOLLOW_FOR_RESULT_REQUEST_CODE gets RESULT_OK.
        if (viewModel.followChanged) {
            setResult(Activity.RESULT_OK)
        }
    }

    /**
     * A pending follow takes priority over opening the editor, even when boardId is set.
     */
    override fun onUserInfoReceived(useInfo: UserInfo) {
        if (this.pendingRefresh) {
            this.pendingRefresh = false
            viewModel.onFollowClick()
        } else if (this.boardId.isNotEmpty()) {
            // The board id travels under the literal key "EXTRA_KEY_BOARD_ID". The editor's reply
            // returns with REQUEST_CODE_POST to the first branch of onActivityResult.
            startActivityForResult(
                Intent(this, ForumPostActivity::class.java).putExtra(
                    "EXTRA_KEY_BOARD_ID",
                    this.boardId
                ).let { it },
                REQUEST_CODE_POST
            )
        }
    }

    // Shows the follow button as already followed and disables it
    fun applyFollowingStyle() {
        binding.followButton.isEnabled = false
        binding.followButton.text = getString(R.string.following)
        binding.followButton.background =
            ContextCompat.getDrawable(this, R.drawable.shape_follow_gray_rectangle)
    }

    override fun describeContents(): Int {
        return 0
    }

    // The activity carries no state of its own; only a presence marker is written
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel treats any non-zero int as present, so this 1 always yields a new
        // instance.
        dest.writeInt(1)
    }


    companion object{
        @JvmField val CREATOR = ParcelCreator()

        internal fun getForumArticleAdapterFor(fromInside: ForumActivity) =
            fromInside.forumArticleAdapter

        internal fun getViewModelFor(fromInside: ForumActivity) = fromInside.viewModel

        internal fun startFollowPage(fromInside: ForumActivity){
            Logger.log(Log.DEBUG, fromInside.TAG, "gotoFollowPage")
            fromInside.startActivity(
                Intent(fromInside, FollowActivity::class.java)
            )
        }

        internal fun showToast(fromInside:ForumActivity, message: String) =
            j1.y.AppUi.showToast(fromInside,message)

        /**
         * Launches without the disable flag, so onCreate reads false and the follow button keeps
         * its default style.
         */
        @JvmStatic
        fun startForResult(fromActivity: Activity, forum:ForumCommunity) =
        fromActivity.startActivityForResult(
                Intent(fromActivity, ForumActivity::class.java).putExtra(FORUM_ID_EXTRA_KEY, forum),
                FORUM_FOLLOW_FOR_RESULT_REQUEST_CODE)

        /**
         * When isDisableFollow is true, onCreate shows the follow button as already followed and
         * disabled.
         */
        @JvmStatic
        fun startWithFollowDisabled(fromActivity: Activity, forum:ForumCommunity, isDisableFollow: Boolean) =
            fromActivity.startActivityForResult(
                Intent(fromActivity, ForumActivity::class.java).putExtra(
                    FORUM_ID_EXTRA_KEY,
                    forum
                ).putExtra(EXTRA_RESULT_IS_DISABLE_FOLLOW, isDisableFollow),
                FORUM_FOLLOW_FOR_RESULT_REQUEST_CODE
            )

        internal fun showFollowingState(forumActivity: ForumActivity) =
            forumActivity.applyFollowingStyle()

        internal fun getBindingFor(forumActivity: ForumActivity) =
            forumActivity.binding

        /**
         * These values are passed to ForumPostClickHandler to separate item clicks from
         * more-button clicks.
         */
        val FORUM_ARTICLE_ITEM_CLICK_START = 0
        val FORUM_ARTICLE_ITEM_CLICK_END = 1
        val FORUM_FOLLOW_FOR_RESULT_REQUEST_CODE = 99

        private const val CLICK_BACK_BUTTON = 0
        private const val CLICK_FOLLOW_BUTTON = 1
        /**
         * Shares the value 1 with CLICK_FOLLOW_BUTTON, but request codes and click codes are
         * compared in separate places.
         */
        private const val REQUEST_CODE_ARTICLE = 1
        private const val REQUEST_CODE_POST = 101

        private const val FORUM_ID_EXTRA_KEY = "FORUM_ID_EXTRA_KEY"
        private const val FORUM_ARTICLE_ID_EXTRA_KEY = "FORUM_ARTICLE_ID_EXTRA_KEY"
        private const val EXTRA_RESULT_IS_DISABLE_FOLLOW = "extra_result_is_disable_follow"
        private const val EXTRA_POST_RESULT = "EXTRA_POST_RESULT"
        private const val EXTRA_LIKE_COMMENT_CODE = "EXTRA_LIKE_COMMENT_CODE"
        private const val EXTRA_DELETE_POST = "EXTRA_DELETE_POST"
    }

    class ParcelCreator : Parcelable.Creator<ForumActivity> {
        override fun createFromParcel(source: Parcel): ForumActivity? {
            // A zero flag gives null; otherwise a new activity is built with default field values.
            return if (source.readInt() != 0) ForumActivity() else null
        }

        /**
         * Returns an array of nulls with the requested length.
         */
        override fun newArray(size: Int): Array<ForumActivity?> {
            return arrayOfNulls(size)
        }
    }
}
