/*
 * Shows one forum article with its replies and a message box. onCreate takes the article id from
 * the launching intent and builds the view binding. It then stacks five adapters into one list,
 * attaches listeners and view-model observers that all receive this activity, and starts loading
 * the article and its comments. The companion exposes the binding, view model and reply adapter,
 * plus the login and delete-dialog actions, as static functions that take the activity. A login
 * started with request code 8 comes back through onActivityResult, and going back returns the
 * latest post summary to the caller.
 */
package com.privovio.realestate.ui.forum.article

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import f.a.a.d.login.LoginResultInfo
import app.login.model.LoginTrigger
import app.ui.binding.OutlinePanelBinding
import app.forum.article.action.DeletePostDialogListener
import app.forum.article.action.DeleteResultObserver
import app.forum.article.action.ForumArticleViewModel
import app.forum.article.action.HeaderObserver
import app.forum.article.action.MessageTextWatcher
import app.forum.article.action.PostObserver
import app.forum.article.action.PostUpdateFunction
import app.forum.article.action.RepliesObserver
import app.forum.article.action.ReplyMenuFunction
import app.forum.article.action.SendTouchListener
import app.forum.article.AllCommentTitleAdapter
import app.forum.article.ForumArticleContentAdapter
import app.forum.article.ForumReplyAdapter
import app.forum.article.NoCommentAdapter
import app.forum.adapter.LikeCommentCountAdapter
import forum.article.ForumArticlePostModel
import app.tools.log.Logger
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.realestate.R
import com.privovio.realestate.ui.account.modle.UserInfo
import com.privovio.realestate.view.OutlineTextView
import androidx.recyclerview.widget.ConcatAdapter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.ForumArticleObserver
import unnamed.LikeClickListener

/**
 * Besides its activity role, the class also writes itself to a Parcel through describeContents,
 * writeToParcel and the nested CREATOR.
 */
class ForumArticleActivity : AppCompatActivity(), IDealLoginSuccess {
    @JvmField
    var likeFadeAnimator: ObjectAnimator? = null

    @JvmField
    var likeMoveAnimator: ObjectAnimator? = null

    /** The likes tapped on this page; only the first reaches the server. */
    @JvmField
    var likeCount: Int = 0

    /**
     * Holds the same LinearLayoutManager instance that onCreate installs on the article
     * RecyclerView, so the two must stay in sync if either is replaced.
     */
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Assigned in onCreate before any listener or observer is registered, so the static bindingOf
     * must not be called earlier or the lateinit access throws.
     */
    lateinit var binding: OutlinePanelBinding

    @JvmField
    val logTag: String = this::class.java.simpleName

    val viewModel: ForumArticleViewModel by inject()

    val processor: ForumArticleContentAdapter by lazy {
        ForumArticleContentAdapter(PostUpdateFunction(this))
    }

    val repository by lazy {
        LikeCommentCountAdapter()
    }

    val itemAdapter by lazy {
        ForumReplyAdapter(ReplyMenuFunction(this))
    }

    val headerAdapter by lazy {
        NoCommentAdapter()
    }

    val listAdapter by lazy {
        AllCommentTitleAdapter()
    }

    /**
     * Starts at 0 and is not changed anywhere in this class.
     */
    var scrollPosition: Int = 0

    override fun onBackPressed() {
        Logger.log(Log.DEBUG, logTag, "onBackPressed")
        // Reads only the current LiveData value. If the summary has not loaded yet, the result
        // intent carries no EXTRA_LIKE_COMMENT_CODE, but RESULT_OK is still sent.
        val like = viewModel.postSummary.value
        val intent = Intent()
        if (like != null) {
            intent.putExtra("EXTRA_LIKE_COMMENT_CODE", like)
        }
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or null article id stops creation at once with IllegalArgumentException,
        // before any view is inflated.
        val articleId = intent.getStringExtra("EXTRA_KEY_FORUM_ARTICLE")
            ?: throw IllegalArgumentException("missed ForumArticleModel")

        // Inflated without a parent, so the root is attached only by the setContentView call
        // below.
        val view = layoutInflater.inflate(R.layout.activity_forum_article, null, false)

        // Looks up a required view of the layout and fails with its resource name when it is missing.
        fun <T : View> requireView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The cast fails with ClassCastException if the layout root is not a ConstraintLayout. The
        // constructor arguments must follow the field order of OutlinePanelBinding.
        binding = OutlinePanelBinding(
            view as ConstraintLayout,
            requireView<RecyclerView>(R.id.article_recyclerView),
            requireView<ImageView>(R.id.back_imageView),
            requireView<OutlineTextView>(R.id.like_count_textView),
            requireView<TextView>(R.id.like_textView),
            requireView<ConstraintLayout>(R.id.message_container),
            requireView<EditText>(R.id.message_editText),
            requireView<View>(R.id.shadow_view),
            requireView<Toolbar>(R.id.toolbar),
            requireView<TextView>(R.id.toolbar_title_textView)
        ).apply {
            setContentView(root)
        }

        binding.recyclerView.apply {
            // With no item animator, list updates redraw rows in place without change or move
            // animations.
            itemAnimator = null
            // Inside apply, the inner layoutManager refers to the RecyclerView's own property, so
            // the same instance ends up both on the view and in this activity's field.
            this@ForumArticleActivity.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false).also {
                    layoutManager = it
                }

            // ConcatAdapter shows its adapters top to bottom in argument order: article content,
            // the like/comment count row, the all-comments title, the replies, then the no-comment
            // row last.
            adapter = ConcatAdapter(processor, repository, listAdapter, itemAdapter, headerAdapter)
            // One placeholder item is submitted so the title adapter has exactly one row to show.
            listAdapter.submitList(listOf(true))
        }


        binding.imageView.setOnClickListener(LikeClickListener(0, this))
        binding.labelTextView.setOnClickListener(LikeClickListener(1, this))
        binding.editText.setOnTouchListener(SendTouchListener(this))
        binding.editText.addTextChangedListener(MessageTextWatcher(this))

        // Each observer is tied to this activity's lifecycle, so it gets updates only while the
        // activity is started and is removed when it is destroyed.
        viewModel.apply {
            postModel.observe(this@ForumArticleActivity, PostObserver(this@ForumArticleActivity))
            comments.observe(this@ForumArticleActivity, RepliesObserver(this@ForumArticleActivity))
            postSummary.observe(
                this@ForumArticleActivity,
                HeaderObserver(this@ForumArticleActivity)
            )

            deleteResult.observe(
                this@ForumArticleActivity,
                DeleteResultObserver(this@ForumArticleActivity)
            )

            liked.observe(
                this@ForumArticleActivity,
                ForumArticleObserver(0, this@ForumArticleActivity)
            )
            emptyState.observe(
                this@ForumArticleActivity,
                ForumArticleObserver(1, this@ForumArticleActivity)
            )
        }



        viewModel.apply {
            Logger.log(Log.DEBUG, tag, "setArticleData:${articleId}")
            // nextCursor is set to the article id before either fetch starts.
            nextCursor = articleId
            // fetchArticle runs as a coroutine in viewModelScope, while fetchComment is called
            // directly on the main thread. The order in which they finish is therefore not fixed.
            viewModelScope.launch { fetchArticle(articleId) }
            fetchComment(articleId)
        }
    }

    class ForumArticleCreator : Parcelable.Creator<ForumArticleActivity> {

        override fun createFromParcel(parcel: Parcel): ForumArticleActivity? {
            // The leading int is a presence marker: any non-zero value yields a fresh activity
            // with no restored state, and 0 yields null.
            return if (parcel.readInt() != 0) ForumArticleActivity() else null
        }

        override fun newArray(size: Int): Array<ForumArticleActivity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR = ForumArticleCreator()

        @JvmStatic
        fun bindingOf(target: ForumArticleActivity): OutlinePanelBinding {
            return target.binding
        }

        @JvmStatic
        fun viewModelOf(target: ForumArticleActivity): ForumArticleViewModel {
            return target.viewModel
        }

        @JvmStatic
        fun itemAdapterOf(target: ForumArticleActivity): ForumReplyAdapter {
            return target.itemAdapter
        }

        @JvmStatic
        fun startLogin(target: ForumArticleActivity) {
            Logger.log(Log.DEBUG, target.logTag, "processLogin")
            // The activity is passed twice, both as the context and as the login success handler
            // that receives dealLoginSuccess.
            val intent = j1.y.AppUi.loginIntent(target, LoginTrigger.TO_LOGIN, target)
            // 8 is the login request code handled in onActivityResult
            target.startActivityForResult(intent, 8)
        }

        @JvmStatic
        fun showDeleteDialog(
            target: ForumArticleActivity,
            data: ForumArticlePostModel
        ) {
            // The cancel button has a null listener, so it only dismisses the dialog. Only the
            // delete button hands the chosen post to DeletePostDialogListener.
            AlertDialog.Builder(target)
                .apply {
                    setTitle(target.getString(R.string.delete_post_title))
                    setMessage(target.getString(R.string.delete_post_message))
                    setNegativeButton(target.getString(R.string.cancel), null)
                    setPositiveButton(
                        target.getString(R.string.edit_delete),
                        DeletePostDialogListener(target, data)
                    )
                }.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.apply {
            // Only request code 8 with RESULT_OK enables commenting. Cancelled logins and any
            // other request codes leave canCommentData unchanged.
            when (requestCode) {
                8 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        Logger.log(Log.DEBUG, tag, "loginSuccess")
                        canCommentData.setValue(true)
                    }
                }
            }
        }
    }

    override fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo) {
        (context as? AppCompatActivity)?.apply {
            val userInfo =
                loginResultInfo.run {
                    // Builds the user info from the profile nickname, the account and the profile
                    // head image path, in that order.
                    UserInfo(memberProfileData.nickName, account, memberProfileData.headImagePath)
                }
            val intent = Intent().apply {
                putExtra("data", userInfo)
            }
            setResult(Activity.RESULT_OK, intent)
            // The login screen is finished right after its result is set, so control returns to
            // whoever started it for a result.
            finish()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the marker value 1 is written, which createFromParcel reads back as non-zero. No
        // field of the activity is stored in the parcel.
        parcel.writeInt(1)
    }
}
