/*
 * Shows the followed items in one list that joins two adapters with a ConcatAdapter: announcements
 * first, then follow results. onCreate inflates the binding, sets up the list, and wires the back
 * and edit buttons to FollowClickListener, told apart by index. It then observes the view model's
 * state and follow list. Each observer and click helper is given this activity, so it can reach
 * the binding, the view model and the adapters.
 */
package com.privovio.realestate.ui.follow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.DialogFactory
import app.follow.ConfirmDeleteLambda
import app.follow.FollowListObserver
import app.follow.FollowStateObserver
import app.follow.FollowViewModel
import app.follow.adapter.FollowAnnounceAdapter
import app.follow.adapter.FollowResultAdapter
import app.forum.follow.FollowUIModel
import app.ui.binding.ActivityFollowBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.FollowClickListener
import unnamed.FollowItemClickFunction

/**
 * 追蹤清單：公告、關注的範圍與社區；編輯模式可刪除；點選開啟範圍詳情或社區論壇，點地址開啟 FollowMapActivity
 */
class FollowActivity : AppCompatActivity() {
    @JvmField val tag: String = FollowActivity::class.java.simpleName
    val viewModel: FollowViewModel by viewModel()
    val dialogFactory = inject<DialogFactory>()
    lateinit var binding: ActivityFollowBinding
    @JvmField var deleteCount = 0

    @Suppress("UNCHECKED_CAST")
    val resultAdapter = lazy {
        FollowResultAdapter(
            onItemClick = FollowItemClickFunction(1, this) as (FollowUIModel) -> Unit,
            onRemoveClick = { ConfirmDeleteLambda(this)(it.id, it.type) },
            onAddressClick = FollowItemClickFunction(0, this) as (FollowUIModel) -> Unit
        )
    }
    val announceAdapter = lazy { FollowAnnounceAdapter() }

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, FollowActivity::class.java))
        @JvmStatic fun bindingOf(activity: FollowActivity) = activity.binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The ConcatAdapter's argument order is the on-screen order, so the announcement rows
        // always sit above the follow results.
        binding.recyclerView.adapter = ConcatAdapter(announceAdapter.value, resultAdapter.value)
        binding.backImageView.setOnClickListener(FollowClickListener(0, this))
        binding.toolbarEditTextView.setOnClickListener(FollowClickListener(1, this))
        // Both observers start after the adapters are attached, so whatever they submit has a list
        // to show in.
        viewModel.state.observe(this, FollowStateObserver(this))
        viewModel.follows.observe(this, FollowListObserver(this))
    }
}
