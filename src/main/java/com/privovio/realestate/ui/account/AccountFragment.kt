/*
 * Account page of the main screen. onViewCreated gives the login button and eight rows an
 * AccountClickListener each, told apart by an index from 0 to 8. It also observes the
 * activity-shared MainViewModel and this fragment's AccountViewModel. A result with request code
 * 101 and RESULT_OK logs the user out locally: it resets the page position, clears the login
 * state, reloads the estimate list and refreshes MainActivity. The companion's static functions
 * let Java listeners reach the private helpers.
 */
package com.privovio.realestate.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope

import app.api.mutation.MainViewModel
import ui.account.AccountViewModel
import ui.account.UserInfoObserver
import unnamed.AccountClickListener
import unnamed.AccountObserver

import com.privovio.realestate.MainActivity
import com.privovio.realestate.R
import com.privovio.realestate.ui.estimate.list.EstimateListFragment
import com.google.android.material.appbar.AppBarLayout


import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.log.Logger
import android.util.Log

class AccountFragment : Fragment(R.layout.fragment_account) {

    /**
     * AccountViewModel scoped to this fragment through Koin and created on first access. NONE
     * skips locking.
     */
    private val accountInfoViewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AccountViewModel>()
    }

    private val accountInfoViewModel by accountInfoViewModelLazy

    /**
     * Shared view model from the host activity's scope, so this fragment sees the same
     * MainViewModel instance as the activity.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<MainViewModel>()
    }

    val viewModel by viewModelLazy

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // Only request 101 with RESULT_OK is handled. Any other code, or a cancelled result,
            // matches no branch and does nothing.
            101 == requestCode && Activity.RESULT_OK == resultCode -> {
                // Expanding the toolbar and scrolling to the top makes the page show its header
                // again after logout.
                requireView().findViewById<AppBarLayout>(R.id.toolbar).setExpanded(true)
                requireView().findViewById<NestedScrollView>(R.id.content_scrollView)
                    .scrollTo(0, 0)
                val mainViewModel = viewModel
                Logger.log(Log.DEBUG, mainViewModel.tag, "logout")
                // isLogin turns false right away, before the data is cleared.
                mainViewModel.isLogin.value = false
                // viewModelScope belongs to the activity-shared model, so clearing continues even
                // if this fragment's view goes away. The following calls do not wait for
                // clearLoginData to finish.
                mainViewModel.viewModelScope.launch { mainViewModel.clearLoginData() }
                refreshEstimateList()
                updateMainActivity()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All listeners hold this fragment. The index argument is the only thing that tells the
        // nine click targets apart.
        requireView().findViewById<Button>(R.id.login_button)
            .setOnClickListener(AccountClickListener(0, this))

        requireView().findViewById<LinearLayout>(R.id.about_content_linearLayout)
            .setOnClickListener(AccountClickListener(1, this))
        requireView().findViewById<LinearLayout>(R.id.service_content_linearLayout)
            .setOnClickListener(AccountClickListener(2, this))
        requireView().findViewById<LinearLayout>(R.id.policy_content_linearLayout)
            .setOnClickListener(AccountClickListener(3, this))
        requireView().findViewById<LinearLayout>(R.id.copyright_content_linearLayout)
            .setOnClickListener(AccountClickListener(4, this))
        requireView().findViewById<LinearLayout>(R.id.mail_content_linearLayout)
            .setOnClickListener(AccountClickListener(5, this))
        requireView().findViewById<LinearLayout>(R.id.setting_content_linearLayout)
            .setOnClickListener(AccountClickListener(6, this))
        requireView().findViewById<LinearLayout>(R.id.rating_content_linearLayout)
            .setOnClickListener(AccountClickListener(7, this))
        requireView().findViewById<LinearLayout>(R.id.share_content_linearLayout)
            .setOnClickListener(AccountClickListener(8, this))

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view does not collect duplicate observers.
        viewModel.userInfo.observe(viewLifecycleOwner, UserInfoObserver(this))
        // A member's info arrives after each login: the house sync (setLoginData) answers on loginStateLive.
        viewModel.userInfo.observe(viewLifecycleOwner) { accountInfoViewModel.setLoginData(it) }
        // Index 0 observes the MainViewModel login status and index 1 observes the
        // AccountViewModel login state, both through the same observer class.
        viewModel.loginStatus.observe(viewLifecycleOwner, AccountObserver<Boolean>(0, this))
        accountInfoViewModel.loginStateLive.observe(viewLifecycleOwner, AccountObserver<Boolean>(1, this))
    }

    /** A view of the page by id, or null before the view exists (for the Java listeners). */
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    /** Logs in through the main screen, whose login result updates the shared MainViewModel. */
    private fun showLoginDialog() {
        (requireActivity() as? MainActivity)?.showLoginDialog()
    }

    /**
     * Does nothing if the host is not a MainActivity.
     */
    private fun updateMainActivity() {
        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.refreshUserState()
        }
    }

    private fun refreshEstimateList() {
        val manager = requireActivity().supportFragmentManager
        // The lookup uses the class's simple name as the fragment tag. If no fragment has that
        // tag, nothing is reloaded. If another type holds the tag, the cast throws.
        val fragment = manager.findFragmentByTag(EstimateListFragment::class.java.simpleName)
        if (null != fragment) {
            (fragment as EstimateListFragment).reloadList()
        }
    }

    companion object {
        @JvmStatic
        fun callShowLoginDialog(fragment: AccountFragment) = fragment.showLoginDialog()

        @JvmStatic
        fun callRefreshEstimateList(fragment: AccountFragment) = fragment.refreshEstimateList()
    }
}
