/*
 * A tutorial screen for one community's forum. It reads a ForumCommunity from the intent, titles
 * the toolbar with it, shows the articles above a "no more" footer in one list, and asks the view
 * model to fetch the data. The scroll, follow-button and state-observer helpers are given this
 * activity. They reach the view model through viewModel() and show messages through snackbar().
 */
package com.privovio.realestate.ui.tutorial.forum

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.community.model2.ForumCommunity
import app.forum.ForumViewModel
import app.forum.adapter.ForumArticleAdapter
import app.forum.adapter.NoMoreFooterAdapter
import app.tutorial.forum.ForumFollowClickListener
import app.tutorial.forum.ForumScrollListener
import app.tutorial.forum.ForumStateObserver
import com.google.android.material.snackbar.Snackbar
import com.privovio.realestate.databinding.TutorialForumBinding
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/**
 * Forum tutorial: the board of the community picked on the map (step 3), then the follow button
 * (step 4) that leads to the login tutorial.
 */
class TutorialForumActivity : AppCompatActivity() {

    val TAG: String = TutorialForumActivity::class.java.simpleName

    lateinit var binding: TutorialForumBinding

    /**
     * Set in onCreate before anything reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var forumCommunity: ForumCommunity

    val articleAdapter = ForumArticleAdapter()

    val footerAdapter = NoMoreFooterAdapter()

    // Koin's delegate under another name: viewModel() below, which the listeners call, would shadow it.
    private val viewModel: ForumViewModel by koinViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TutorialForumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This extra is required. If it is missing or of another type, the cast throws and the
        // screen fails to start.
        forumCommunity = intent.getSerializableExtra(FORUM_COMMUNITY) as ForumCommunity
        binding.toolbarTitleTextView.text = forumCommunity.title
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.forumRecyclerView.layoutManager = linearLayoutManager
        // The footer comes after the articles, so it always ends the list.
        binding.forumRecyclerView.adapter = ConcatAdapter(articleAdapter, footerAdapter)
        binding.forumRecyclerView.addOnScrollListener(ForumScrollListener(linearLayoutManager, linearLayoutManager, this))
        binding.step3ImageView.setOnClickListener(ForumFollowClickListener(this))
        viewModel.stateLiveData.observe(this, ForumStateObserver(this))
        // The fetch starts only after the observer is attached. Its results reach the screen only
        // through stateLiveData.
        viewModel.fetchData(forumCommunity)
    }

    /**
     * Gives the listener objects access to the private, Koin-created view model.
     */
    fun viewModel(): ForumViewModel = viewModel

    fun snackbar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * The intent key that TutorialMapActivity uses when it starts this screen.
         */
        const val FORUM_COMMUNITY = "FORUM_COMMUNITY"
    }
}
