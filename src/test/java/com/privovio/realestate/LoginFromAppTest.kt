/*
 * Drives MainActivity through a drawer login against BackendServer with MemberServer's routes
 * mounted, then checks what the member sees and what their requests achieve. Each test stores
 * tutorial=false, sets up the activity through the shared controller and hands it to
 * LoginKit.loginFromTheDrawer, which returns the login library's result to it. The second test
 * reads results back from the server: the house saved in HouseEditActivity must appear on the
 * estimate list after the main screen restarts, and a like made in ForumArticleActivity must show
 * on a freshly built board.
 */
package com.privovio.realestate

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.community.model2.ForumCommunity
import com.privovio.realestate.ui.account.AccountFragment
import com.privovio.realestate.ui.edit.HouseEditActivity
import com.privovio.realestate.ui.estimate.EstimateTestKit
import com.privovio.realestate.ui.estimate.EstimateTestKit.idle
import com.privovio.realestate.ui.estimate.EstimateTestKit.pick
import com.privovio.realestate.ui.estimate.list.EstimateListFragment
import com.privovio.realestate.ui.forum.ForumActivity
import com.privovio.realestate.ui.forum.article.ForumArticleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import server.member.MemberServer

/** The app's own login entry: the drawer's login item starts the login library (request 99), whose result reaches the drawer and the account page, and whose tokens the member's requests carry. */
@RunWith(RobolectricTestRunner::class)
class LoginFromAppTest {
    /**
     * Built with each test instance, so each test binds port 8765 anew, and stop() must close it
     * before the next test starts.
     */
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }
    private val app = org.robolectric.RuntimeEnvironment.getApplication()
    /**
     * Only built here; loggedIn() runs setup() on it, and the house test later steps the same
     * activity from pause back to resume.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After fun stop() {
        stopKoin()
        server.stop()
        // The point is static on the shadow, so a value set by one test would otherwise reach the
        // next test's geocoding.
        EstimateTestKit.GeocoderShadow.point = null
    }

    private fun rows(list: RecyclerView): List<View> {
        // Measuring with spec 0 and laying out in a 1080x5000 box makes the RecyclerView attach
        // rows without a window; rows that fall past that height are not returned.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The main screen past the tutorial, its member logged in from the drawer by email. */
    private fun loggedIn(): MainActivity {
        // commit() writes at once, so MainActivity finds the flag during setup and does not open
        // the tutorial dialog first.
        app.getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE).edit().putBoolean("tutorial", false).commit()
        return controller.setup().get().also { LoginKit.loginFromTheDrawer(it) }
    }

    @Test fun drawerLoginByEmailShowsTheMemberInTheDrawerAndAccountPage() {
        val main = loggedIn()
        assertEquals(View.VISIBLE, main.binding.menuContent.hasLoginGroup.visibility)
        assertEquals("amy", main.findViewById<TextView>(R.id.nickname_textView).text.toString())
        main.binding.menuContent.accountMenuTextView.performClick()
        // Lets the fragment transaction from the tap run before the page is looked up by its tag.
        idle { true }
        val account = main.supportFragmentManager.findFragmentByTag(AccountFragment::class.java.simpleName)!!.requireView()
        assertEquals(View.VISIBLE, account.findViewById<View>(R.id.user_container).visibility)
        assertEquals(listOf("amy", "amy@example.com"), listOf(R.id.name_textView, R.id.mail_textView)
            .map { account.findViewById<TextView>(it).text.toString() })
    }

    /** The member's requests carry the token that the login stored: the house added from the estimate page is listed there, and a like counts. */
    @Test @Config(shadows = [EstimateTestKit.GeocoderShadow::class])
    fun theMemberAddsAHouseThatTheEstimatePageListsAndLikesAForumArticle() {
        val main = loggedIn()
        main.binding.menuContent.estimateMenuTextView.performClick()
        idle { true }
        main.findViewById<View>(R.id.add_house_imageView).performClick()
        // Set before the editor is built, so the editor's geocoding lookups get this point from
        // the shadow.
        EstimateTestKit.GeocoderShadow.point = 25.0137 to 121.4634
        // The add tap only records an intent; the editor is built from that intent so it gets the
        // extras MainActivity gave it.
        val editor = Robolectric.buildActivity(HouseEditActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        with(editor.binding) {
            pingEditText.setText("33.3")
            priceEditText.setText("1688")
            nextButton.performClick()
            countryButton.performClick(); pick("新北市")
            areaButton.performClick(); pick("板橋區")
            streetButton.performClick(); pick("縣民大道二段")
            addressEditText.setText("7號")
            // The saved address is built from the three picked names plus the typed number, so the
            // list below expects their concatenation.
            confirmButton.performClick()
        }
        // The editor finishes once its save is done, so waiting on isFinishing puts the save
        // before the list reload.
        idle { editor.isFinishing }
        controller.pause().stop().restart().start().resume() // back from the editor: the estimate page reloads
        val houses = main.supportFragmentManager.findFragmentByTag(EstimateListFragment::class.java.simpleName)!!.requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        // Reads only rows that carry an address view; mapNotNull drops any other kind of row.
        fun addresses() = rows(houses).mapNotNull { it.findViewById<TextView>(R.id.address_textView)?.text?.toString() }
        idle { addresses().isNotEmpty() }
        assertEquals(listOf("新北市板橋區縣民大道二段7號"), addresses())

        fun board(): ForumActivity {
            // startForResult only records an intent on main; the ForumActivity is built from it,
            // and each call makes a new board that loads its list from the server again.
            ForumActivity.startForResult(main, ForumCommunity("A001", "大安森林苑"))
            return Robolectric.buildActivity(ForumActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
                .also { board -> idle { board.forumArticleAdapter.currentList.isNotEmpty() } }
        }
        val board = board()
        rows(board.findViewById(R.id.forum_recyclerView)).first().performClick() // the newest post, 附近好吃的早餐
        val article = Robolectric.buildActivity(ForumArticleActivity::class.java, shadowOf(board).nextStartedActivityForResult.intent).setup().get()
        // The like label is tapped only after the post summary has loaded.
        idle { article.viewModel.postSummary.value != null }
        article.binding.labelTextView.performClick()
        idle { article.viewModel.postSummary.value?.likeCount == 1 }
        // This board comes from a new request, so a count of 1 on P002 means the server kept the
        // like made with the member's token.
        assertEquals(1, board().forumArticleAdapter.currentList.first { it.id == "P002" }.likeCount)
    }
}
