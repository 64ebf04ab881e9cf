/*
 * Drives the forum board, article and post screens under Robolectric against a local backend with
 * the member routes mounted, and checks both what the screens show and what the backend holds
 * afterwards. Each test builds activities by hand from the intents the previous screen started,
 * and pumps the main looper with idle until a condition holds. It then reads adapters and views,
 * or reads the backend directly through a separate ForumUseCase as member 9009. Results from the
 * article and post screens are replayed into the board with receiveResult, so the board's own
 * handling of them runs. After each test the server is stopped and Koin is cleared.
 */
package com.privovio.realestate.ui.forum

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.community.model2.ForumCommunity
import app.forum.post.rule.ForumRuleDialog
import app.realestate.prefs.PreferenceStore
import app.realestate.usecase.ForumUseCase
import app.realestate.usecase.GetForumBoardCoroutine
import app.realestate.usecase.GetPostCommentCoroutine
import app.realestate.usecase.GetPostCoroutine
import app.realestate.usecase.memberNetwork
import app.realestate.usecase.postCommentContinuation
import com.google.gson.Gson
import com.privovio.realestate.LoginKit
import com.privovio.realestate.R
import com.privovio.realestate.ui.forum.article.ForumArticleActivity
import com.privovio.realestate.ui.forum.post.ForumPostActivity
import com.privovio.realestate.ui.webview.WebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import server.member.MemberServer
import java.io.File

/** The forum screens as the app starts them (MainApplication's Koin), against the backend stand-in on 8765. */
@RunWith(RobolectricTestRunner::class)
class ForumScreensTest {
    /**
     * JUnit 4 creates a new instance for every test method, so a server is started, with
     * MemberServer's routes added to it, for each test.
     */
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Stopping the server frees the port for the next test's start. Clearing Koin's global context
     * lets the next test's application start it again.
     */
    @After fun stop() {
        server.stop()
        stopKoin()
    }

    /** A member logged in as the app does, whose own post "我的貼文" on 大安森林苑's board, with their comment "我也想知道" under P001, the stand-in holds. */
    private fun loginWithOwnPost() {
        // The logged-in member's id becomes the author of the post and comment below, so the
        // screens later treat them as this member's own.
        val me = LoginKit.login().id.toString()
        runBlocking { forum(me).postArticle(emptyList(), "B001", "我的貼文", "中庭完工了") }
        // getOrThrow fails the test here if posting the comment returned a failure, instead of at
        // a later assertion.
        runBlocking { forum(me).postCommentContinuation("P001", "我也想知道") }.getOrThrow()
    }

    /** The stand-in's forum as another member reads it. */
    private fun forum(member: String = "9009") =
        ForumUseCase(PreferenceStore(app.getSharedPreferences("reader", 0)), app, Gson(), memberNetwork(server, member))

    /**
     * Board B001's titles in the order the backend returns them to member 9009, read with no
     * screen involved; tests use it to check that a deletion reached the backend and not only the
     * adapter.
     */
    private fun boardTitles() = runBlocking { GetForumBoardCoroutine(forum(), "B001", "", "9009")() }.getOrThrow().map { it.title }

    /**
     * Runs up to 200 rounds of looper idling with a 25 ms sleep between them, so background work
     * posted back to the main thread gets run. It returns as soon as until() holds, otherwise
     * after about 5 s of sleeps without failing, leaving the next assertion to report the problem.
     * With the default condition it always runs all 200 rounds.
     */
    private fun idle(until: () -> Boolean = { false }) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(25)
        }
    }

    /**
     * Collects the text of every TextView under v, depth-first in child order; an EditText counts
     * because it is a TextView, and other leaf views add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Measures and lays the list out explicitly at 1080 px wide and the given height, so the
     * RecyclerView attaches as many rows as fit. A smaller height such as 800 leaves later
     * positions unbound, which the paging tests use to trigger the next page. It returns only
     * attached children, not every adapter position.
     */
    private fun RecyclerView.rows(height: Int = 4000): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, height)
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Matches a row when one of its TextView texts equals the string exactly; throws
     * NoSuchElementException if no attached row has it, for example when the row lies below the
     * given height.
     */
    private fun RecyclerView.row(text: String, height: Int = 4000) = rows(height).first { text in texts(it) }

    /**
     * The cast fails if the latest dialog is not an AlertDialog, so this only works right after a
     * confirmation dialog has been shown.
     */
    private fun confirm() =
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /**
     * ForumActivity.startForResult builds the intent from a plain host activity, and the board is
     * then built from that exact intent, so it receives the community the same way as when another
     * screen opens it. The wait ends once at least one post is in the adapter.
     */
    private fun openBoard(): ForumActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ForumActivity.startForResult(host, ForumCommunity("A001", "大安森林苑"))
        val board = Robolectric.buildActivity(ForumActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle { board.forumArticleAdapter.currentList.isNotEmpty() }
        return board
    }

    /** Taps the post on the board; the article screen as the board starts it, and that start. */
    private fun openFromBoard(board: ForumActivity, title: String): Pair<ForumArticleActivity, Intent> {
        // The row's own click handler starts the article screen for a result. That intent is
        // reused to build the article and is returned, so a test can hand the article's result
        // back to the board.
        board.findViewById<RecyclerView>(R.id.forum_recyclerView).row(title).performClick()
        val opened = shadowOf(board).nextStartedActivityForResult.intent
        val article = Robolectric.buildActivity(ForumArticleActivity::class.java, opened).setup().get()
        // Waits for both the post list and the comments LiveData; a non-null but empty comment
        // list counts as loaded.
        idle { article.processor.currentList.isNotEmpty() && article.viewModel.comments.value != null }
        return article to opened
    }

    /**
     * Opens an article by id through its extra, without a board, so the article's result goes
     * nowhere.
     */
    private fun openArticle(id: String): ForumArticleActivity {
        val intent = Intent(app, ForumArticleActivity::class.java).putExtra("EXTRA_KEY_FORUM_ARTICLE", id)
        return Robolectric.buildActivity(ForumArticleActivity::class.java, intent).setup().get()
            .also { article -> idle { article.processor.currentList.isNotEmpty() && article.viewModel.comments.value != null } }
    }

    /** Picks the image at uri from the gallery, as the post screen's attach item starts it. */
    private fun pickImage(post: ForumPostActivity, uri: Uri) {
        // The attach item opens a chooser dialog. Its first entry must start an ACTION_PICK, which
        // the assertion checks. The uri is then returned as the picker's OK result.
        post.findViewById<View>(R.id.attach_img_textView).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val pick = shadowOf(post).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** A release on the send icon at the field's right end, as SendTouchListener hit-tests it. */
    private fun send(field: EditText) = field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10000f, 1f, 0))

    /**
     * Member 9002 adds nine posts to the two already on board B001, making eleven. That is one
     * more than the ten on the first page, whose top row is the last one added, 貼文9.
     */
    @Test fun boardListsAPageOfPostsAndScrollingDownLoadsTheNext() {
        val other = forum("9002")
        runBlocking { (1..9).forEach { other.postArticle(emptyList(), "B001", "貼文$it", "內容$it").getOrThrow() } }
        val board = openBoard()
        val list = board.findViewById<RecyclerView>(R.id.forum_recyclerView)

        assertEquals("大安森林苑", board.findViewById<TextView>(R.id.community_title_textView).text.toString())
        assertEquals(10, board.forumArticleAdapter.itemCount)
        assertTrue(texts(list.rows(800)[0]).contains("貼文9"))

        // Scrolling to position 10 and laying out at 800 px binds the end of the list, which makes
        // the board load the next page; the count reaching 11 shows that page arrived with 社區中庭整修
        // at the end.
        list.scrollToPosition(10)
        list.rows(800)
        idle { board.forumArticleAdapter.itemCount == 11 }
        assertEquals("社區中庭整修", board.forumArticleAdapter.currentList.last().title)
    }

    @Test fun moreInfoOpensTheCommunitysSourceInTheApp() {
        val board = openBoard()
        // Intents started during setup are dropped, so the next started intent comes from the
        // button click.
        shadowOf(board).clearNextStartedActivities()
        board.findViewById<View>(R.id.primary_action_button).performClick()
        val page = shadowOf(board).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name to "https://example.com/communities/A001", page.component?.className to page.getStringExtra("extra_url"))
    }

    /**
     * As a guest, both follow and posting (after its confirmation dialog) start request 99, the
     * login request. After logging in, follow disables the button and shows a confirmation, and a
     * freshly opened board already shows the following state.
     */
    @Test fun guestIsAskedToLogInToFollowOrPostAndAMemberFollows() {
        val guest = openBoard()
        shadowOf(guest).clearNextStartedActivities()
        guest.findViewById<View>(R.id.follow_button).performClick()
        idle()
        assertEquals(99, shadowOf(guest).nextStartedActivityForResult.requestCode)
        guest.findViewById<View>(R.id.secondary_action_button).performClick()
        confirm()
        idle()
        assertEquals(99, shadowOf(guest).nextStartedActivityForResult.requestCode)

        LoginKit.login()
        val board = openBoard()
        board.findViewById<View>(R.id.follow_button).performClick()
        idle { !board.findViewById<View>(R.id.follow_button).isEnabled }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("已將「大安森林苑」加入追蹤清單", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        val again = openBoard()
        idle { !again.findViewById<View>(R.id.follow_button).isEnabled }
        assertFalse(again.findViewById<View>(R.id.follow_button).isEnabled)
        assertEquals(app.getString(R.string.following), again.findViewById<TextView>(R.id.follow_button).text.toString())
    }

    /**
     * The board starts with three posts, the member's own among them; after the delete is
     * confirmed, both the adapter and the backend hold only the other two.
     */
    @Test fun memberDeletesOwnPostFromTheBoard() {
        loginWithOwnPost()
        val board = openBoard()
        board.findViewById<RecyclerView>(R.id.forum_recyclerView).row("我的貼文").findViewById<View>(R.id.more_container).performClick()
        confirm()

        idle { board.forumArticleAdapter.itemCount == 2 }
        assertEquals(listOf("附近好吃的早餐", "社區中庭整修"), board.forumArticleAdapter.currentList.map { it.title })
        assertEquals(listOf("附近好吃的早餐", "社區中庭整修"), boardTitles())
    }

    /**
     * A guest sees the post, its body and the existing comment. Tapping like starts request 8
     * instead, and the backend's like count for P001 stays 0.
     */
    @Test fun guestReadsAnArticleWithCommentsAndALikeAsksToLogIn() {
        val (article, _) = openFromBoard(openBoard(), "社區中庭整修")

        val shown = article.binding.recyclerView.rows().flatMap { texts(it) }
        assertTrue(shown.toString(), shown.containsAll(listOf("社區中庭整修", "管委會說下個月開始整修中庭，施工期間請大家多包涵。", "請問大概會施工多久？")))

        shadowOf(article).clearNextStartedActivities()
        article.binding.labelTextView.performClick()
        assertEquals(8, shadowOf(article).nextStartedActivityForResult.requestCode)
        idle()
        assertEquals(0, runBlocking { GetPostCoroutine(forum(), "P001", "9009")() }.getOrThrow().likeCount)
    }

    /**
     * The like reaches the backend with a count of 1.
     */
    @Test fun memberLikeCountsAndACommentIsSentButAnEmptyOneIsNotAndTheBoardShowsBoth() {
        LoginKit.login()
        val board = openBoard()
        val (article, opened) = openFromBoard(board, "附近好吃的早餐")
        article.binding.labelTextView.performClick()
        idle { article.viewModel.postSummary.value?.likeCount == 1 }
        assertEquals(1, runBlocking { GetPostCoroutine(forum(), "P002", "9009")() }.getOrThrow().likeCount)

        val field = article.binding.editText
        // Sending with an empty field reaches nothing: the backend still has no comments on P002.
        send(field)
        idle()
        assertTrue(runBlocking { GetPostCommentCoroutine(forum(), "P002", "", "9009")() }.getOrThrow().isEmpty())

        field.setText("早餐店在巷口")
        send(field)
        idle { article.itemAdapter.currentList.isNotEmpty() }
        // The field is cleared once the comment is sent, and the comment shows as a row and is
        // stored.
        assertEquals("", field.text.toString())
        assertTrue(texts(article.binding.recyclerView.row("早餐店在巷口")).isNotEmpty())
        assertEquals(listOf("早餐店在巷口"), runBlocking { GetPostCommentCoroutine(forum(), "P002", "", "9009")() }.getOrThrow().map { it.message })

        // Going back sets the article's result, which is replayed into the board through the
        // intent the board started. The board's P002 then shows one comment and one like without
        // reloading the screen.
        article.onBackPressed()
        shadowOf(board).receiveResult(opened, shadowOf(article).resultCode, shadowOf(article).resultIntent)
        idle { board.forumArticleAdapter.currentList.first { it.id == "P002" }.commentCount == 1 }
        assertEquals(1, board.forumArticleAdapter.currentList.first { it.id == "P002" }.likeCount)
    }

    /**
     * Of the member's comment and the existing one under P001, only the existing one remains after
     * the delete.
     */
    @Test fun memberDeletesOwnComment() {
        loginWithOwnPost()
        val article = openArticle("P001")
        article.binding.recyclerView.row("我也想知道").findViewById<View>(R.id.more_container).performClick()
        confirm()

        idle { article.itemAdapter.currentList.size == 1 }
        assertEquals(listOf("請問大概會施工多久？"), runBlocking { GetPostCommentCoroutine(forum(), "P001", "", "9009")() }.getOrThrow().map { it.message })
    }

    /**
     * Nine more comments by member 9002 bring P001 to eleven. The first page holds ten, and
     * deleting the member's own comment leaves nine. Loading the next page must then give exactly
     * the existing comment plus 留言1 to 留言9, with the deleted comment neither back nor counted
     * twice.
     */
    @Test fun aDeletedCommentStaysGoneWhenTheNextPageOfCommentsLoads() {
        loginWithOwnPost()
        runBlocking { (1..9).forEach { forum("9002").postCommentContinuation("P001", "留言$it").getOrThrow() } }
        val article = openArticle("P001")
        val list = article.binding.recyclerView
        list.row("我也想知道", 800).findViewById<View>(R.id.more_container).performClick()
        confirm()
        idle { article.itemAdapter.currentList.size == 9 }

        list.scrollToPosition(list.adapter!!.itemCount - 1)
        list.rows(800)
        idle { article.itemAdapter.currentList.any { it.message == "留言9" } }
        assertEquals(listOf("請問大概會施工多久？") + (1..9).map { "留言$it" }, article.itemAdapter.currentList.map { it.message })
    }

    /**
     * Deleting the post from its article closes the article. Its result, handed to the board,
     * removes the row, and the backend no longer lists the post either.
     */
    @Test fun memberDeletesOwnPostFromTheArticleAndTheBoardDropsIt() {
        loginWithOwnPost()
        val board = openBoard()
        val (article, opened) = openFromBoard(board, "我的貼文")
        article.binding.recyclerView.row("我的貼文").findViewById<View>(R.id.more_container).performClick()
        confirm()

        idle { article.isFinishing }
        shadowOf(board).receiveResult(opened, shadowOf(article).resultCode, shadowOf(article).resultIntent)
        idle { board.forumArticleAdapter.itemCount == 2 }
        assertEquals(listOf("附近好吃的早餐", "社區中庭整修"), board.forumArticleAdapter.currentList.map { it.title })
        assertEquals(listOf("附近好吃的早餐", "社區中庭整修"), boardTitles())
    }

    /**
     * A member posts with a 40 by 30 px JPEG from the cache directory. The post is sent only after
     * the upload has finished and produced an image tag.
     */
    @Test fun memberPostsWithAnUploadedImageAndTheBoardShowsIt() {
        LoginKit.login()
        val board = openBoard()
        board.findViewById<View>(R.id.secondary_action_button).performClick()
        val posting = shadowOf(board).nextStartedActivityForResult
        val post = Robolectric.buildActivity(ForumPostActivity::class.java, posting.intent).setup().get()
        val content = post.findViewById<EditText>(R.id.article_content_editText)
        content.setText("中庭完工了")
        // The cursor is at the end of the text, so the image is inserted after it; the stored
        // content is later checked to start with the text.
        content.setSelection(content.length())

        val image = File(app.cacheDir, "photo.jpg").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        pickImage(post, Uri.fromFile(image))
        idle { post.viewModel.imageTagMap.isNotEmpty() && post.viewModel.uploading.value == false }

        post.findViewById<EditText>(R.id.article_title_editText).setText("中庭照片")
        assertTrue(post.findViewById<View>(R.id.send_textView).isEnabled)
        post.findViewById<View>(R.id.send_textView).performClick()
        idle { post.isFinishing }
        shadowOf(board).receiveResult(posting.intent, shadowOf(post).resultCode, shadowOf(post).resultIntent)
        idle { board.forumArticleAdapter.currentList.first().title == "中庭照片" }

        // The stored post's thumbnail is served from the backend's images path, and the content
        // embeds the same url in an img tag after the text.
        val stored = runBlocking { GetForumBoardCoroutine(forum(), "B001", "", "9009")() }.getOrThrow().first()
        assertEquals("中庭照片", stored.title)
        assertTrue(stored.thumbnailUrl, stored.thumbnailUrl!!.startsWith(server.url() + "images/"))
        assertTrue(stored.content, stored.content!!.startsWith("中庭完工了") && "<img src=\"${stored.thumbnailUrl}\"/>" in stored.content!!)
    }

    /**
     * The picked file does not exist. Uploading still ends with false, the text is left as it was,
     * and no image tag is recorded.
     */
    @Test fun anUnreadableImageIsDroppedFromThePostAndUploadingEnds() {
        LoginKit.login()
        val intent = Intent(app, ForumPostActivity::class.java).putExtra(ForumPostActivity.EXTRA_KEY_BOARD_ID, "B001")
        val post = Robolectric.buildActivity(ForumPostActivity::class.java, intent).setup().get()
        val content = post.findViewById<EditText>(R.id.article_content_editText)
        content.setText("中庭完工了")
        content.setSelection(content.length())

        pickImage(post, Uri.fromFile(File(app.cacheDir, "missing.jpg")))
        idle { post.viewModel.uploading.value == false }
        assertEquals(false, post.viewModel.uploading.value)
        assertEquals("中庭完工了", content.text.toString())
        assertTrue(post.viewModel.imageTagMap.isEmpty())
    }

    /**
     * The rules link shows ForumRuleDialog with the forum_rule string, and agreeing removes the
     * dialog fragment from the manager.
     */
    @Test fun rulesDialogShowsTheRulesUntilAgreed() {
        LoginKit.login()
        val intent = Intent(app, ForumPostActivity::class.java).putExtra(ForumPostActivity.EXTRA_KEY_BOARD_ID, "B001")
        val post = Robolectric.buildActivity(ForumPostActivity::class.java, intent).setup().get()
        post.findViewById<View>(R.id.rule_textView).performClick()
        idle()
        val dialog = post.supportFragmentManager.findFragmentByTag(ForumRuleDialog::class.java.simpleName) as ForumRuleDialog
        assertEquals(app.getString(R.string.forum_rule), dialog.requireView().findViewById<TextView>(R.id.rule_textView).text.toString())

        dialog.requireView().findViewById<View>(R.id.agree_button).performClick()
        idle()
        assertNull(post.supportFragmentManager.findFragmentByTag(ForumRuleDialog::class.java.simpleName))
    }
}
