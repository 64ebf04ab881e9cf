package com.privovio.realestate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.mutation.MainViewModel
import app.api.mutation.MenuStateObserver
import app.api.mutation.NavigationObserver
import app.api.mutation.PageTarget
import app.api.mutation.UserInfoObserver
import app.api.mutation.jwtPolling
import app.api.mutation.logout
import app.community.model.MapUiState
import app.edit.house.EditHouseFragment
import app.login.model.LoginTrigger
import app.login.session.logOut
import com.privovio.realestate.databinding.ActivityMainBinding
import com.privovio.realestate.model.notification.Payload
import com.privovio.realestate.ui.account.AccountFragment
import com.privovio.realestate.ui.account.modle.UserInfo
import com.privovio.realestate.ui.estimate.list.EstimateListFragment
import com.privovio.realestate.ui.follow.FollowActivity
import com.privovio.realestate.ui.map.MapFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.MainMenuClickListener
import unnamed.MainObserver
import app.log.Logger
import android.util.Log

/**
 * The main screen: a drawer menu over three pages (map, estimate list, account). The pages stay
 * added and are shown or hidden, so each one is found by its simple class name as tag.
 */
class MainActivity : AppCompatActivity() {

    @JvmField
    val tag: String = MainActivity::class.java.simpleName

    lateinit var binding: ActivityMainBinding

    /**
     * Owned by this activity; its fragments get the same instance with sharedViewModel.
     */
    val viewModel: MainViewModel by viewModel()

    private var mapUiState: MapUiState = MapUiState.Loading

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.menuImageView.setOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.START) }
        binding.shareImageView.setOnClickListener(MainMenuClickListener(4, this))
        with(binding.menuContent) {
            homeMenuTextView.setOnClickListener(MainMenuClickListener(0, this@MainActivity))
            mapMenuLayout.setOnClickListener(MainMenuClickListener(1, this@MainActivity))
            estimateMenuTextView.setOnClickListener(MainMenuClickListener(2, this@MainActivity))
            accountMenuTextView.setOnClickListener(MainMenuClickListener(3, this@MainActivity))
            loginButton.setOnClickListener(MainMenuClickListener(5, this@MainActivity))
            followMenuTextView.setOnClickListener(MainMenuClickListener(6, this@MainActivity))
        }
        with(viewModel) {
            isLogin.observe(this@MainActivity, MainObserver<Boolean>(0, this@MainActivity))
            memberStatus.observe(this@MainActivity, MainObserver<Boolean>(1, this@MainActivity))
            menu.observe(this@MainActivity, MenuStateObserver(this@MainActivity))
            navigation.observe(this@MainActivity, NavigationObserver(this@MainActivity))
            userInfo.observe(this@MainActivity, UserInfoObserver(this@MainActivity))
        }
        if (savedInstanceState == null) {
            showPage(MapUiState.Loading)
        }
        openNotification(intent)
        lifecycleScope.launch { jwtPolling(this@MainActivity) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openNotification(intent)
    }

    private fun openNotification(intent: Intent?) {
        intent?.getParcelableExtra<Payload>(EXTRA_NOTIFICATION_BUNDLE)?.let {
            viewModel.setNotificationPayload(it)
        }
    }

    /**
     * Opens a new map page in the given mode: Loading is the average-price map, Idle the community
     * map and Dismissed the search.
     */
    fun showPage(state: MapUiState) {
        updateMapUiState(state)
        replaceFragment(MapFragment().apply {
            arguments = Bundle().also { bundle ->
                bundle.putInt(
                    "BUNDLE_KEY_TYPE",
                    when (state) {
                        MapUiState.Loading -> 0
                        MapUiState.Idle -> 1
                        MapUiState.Dismissed -> 2
                    }
                )
            }
        })
        selectMapMenu()
    }

    fun goEstimate() {
        showFragment(EstimateListFragment::class.java.simpleName) { EstimateListFragment() }
        clearMenuSelection()
        binding.menuContent.estimateMenuTextView.isSelected = true
    }

    fun goAccount() {
        showFragment(AccountFragment::class.java.simpleName) { AccountFragment() }
        clearMenuSelection()
        binding.menuContent.accountMenuTextView.isSelected = true
    }

    /**
     * Opens the estimate page, then the editor of the saved house when one is saved.
     */
    fun goEstimateEdit() {
        goEstimate()
        lifecycleScope.launch {
            val houseData = viewModel.userUseCase.getMyHouse() ?: return@launch
            EditHouseFragment.newInstance(houseData)
                .show(supportFragmentManager, EditHouseFragment::class.java.simpleName)
        }
    }

    fun goToFollow() {
        startActivity(Intent(this, FollowActivity::class.java))
    }

    /**
     * Called when the server says the token is no longer the latest: the login library drops the
     * member's tokens, then the drawer and the stored settings go back to a guest's.
     */
    fun goLogout() {
        logOut(this)
        lifecycleScope.launch {
            viewModel.isLogin.value = false
            viewModel.logout()
        }
    }

    fun updateMapUiState(state: MapUiState) {
        mapUiState = state
    }

    /**
     * The map menu item names the mode that the map's switch button leads to.
     */
    fun updateMapSwitchType(state: MapUiState) {
        updateMapUiState(state)
        binding.menuContent.menuMapTextView.setText(
            if (state == MapUiState.Idle) R.string.main_map_average else R.string.main_map_community
        )
    }

    /**
     * Puts the fragment in place of the page of its class, and shows it.
     */
    fun replaceFragment(fragment: Fragment) {
        val fragmentTag = fragment.javaClass.simpleName
        supportFragmentManager.findFragmentByTag(fragmentTag)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        showFragment(fragmentTag) { fragment }
    }

    fun clearMenuSelection() {
        with(binding.menuContent) {
            listOf(homeMenuTextView, mapMenuLayout, menuMapTextView, estimateMenuTextView, accountMenuTextView, followMenuTextView)
                .forEach { it.isSelected = false }
        }
    }

    /**
     * Logs in through the map page, whose result handler passes the member on to updateUserInfo.
     */
    fun showLoginDialog() {
        val fragment = supportFragmentManager.findFragmentByTag(MapFragment::class.java.simpleName) as? MapFragment
            ?: return
        fragment.startActivityForResult(j1.y.AppUi.loginIntent(this, LoginTrigger.TO_LOGIN, fragment), 99)
    }

    /**
     * The login library has stored the member by now, so the drawer reads it back.
     */
    fun updateUserInfo(userInfo: UserInfo?) {
        Logger.log(Log.DEBUG, tag, "updateUserInfo:$userInfo")
        refreshUserState()
    }

    /**
     * Reads the login state and the member again, so the drawer shows them.
     */
    fun refreshUserState() {
        viewModel.login()
    }

    private fun selectMapMenu() {
        clearMenuSelection()
        binding.menuContent.mapMenuLayout.isSelected = true
        binding.menuContent.menuMapTextView.isSelected = true
    }

    private fun showFragment(fragmentTag: String, create: () -> Fragment) {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        manager.fragments.filter { it.id == R.id.main_container && it.tag != fragmentTag }
            .forEach { transaction.hide(it) }
        val page = manager.findFragmentByTag(fragmentTag)
        if (page == null) {
            transaction.add(R.id.main_container, create(), fragmentTag)
        } else {
            transaction.show(page)
        }
        transaction.commitNow()
    }

    companion object {
        private const val EXTRA_NOTIFICATION_BUNDLE = "notification_bundle"

        /**
         * Opens the main screen on the page that the payload points to.
         */
        fun createIntent(context: Context, payload: Payload): Intent =
            Intent(context, MainActivity::class.java).putExtra(EXTRA_NOTIFICATION_BUNDLE, payload)

        @JvmStatic
        fun bindingOf(activity: MainActivity): ActivityMainBinding = activity.binding

        @JvmStatic
        fun openHomeFromMenu(activity: MainActivity) {
            activity.viewModel.setTabItem(PageTarget.MainPage)
        }

        /**
         * Goes back to the map page in the mode it was left in.
         */
        @JvmStatic
        fun openMapSwitch(activity: MainActivity, mapSwitchType: MapUiState) {
            activity.updateMapSwitchType(mapSwitchType)
            activity.showFragment(MapFragment::class.java.simpleName) { MapFragment() }
            activity.selectMapMenu()
        }

        @JvmStatic
        fun openEstate(activity: MainActivity) {
            activity.viewModel.setTabItem(PageTarget.EstimatePage)
        }

        @JvmStatic
        fun openAccount(activity: MainActivity) {
            activity.viewModel.setTabItem(PageTarget.AccountPage)
        }

        @JvmStatic
        fun openFollow(activity: MainActivity) {
            activity.binding.drawerLayout.closeDrawer(GravityCompat.START)
            activity.goToFollow()
        }
    }
}
