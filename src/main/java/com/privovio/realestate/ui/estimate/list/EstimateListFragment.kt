/*
 * Lists houses for estimation in a RecyclerView and toggles the empty and login-prompt views.
 * Clicks go to listener classes that receive this fragment, most with an action number, and
 * LiveData observers on EstimateListViewModel call back into the static helpers. The list is
 * fetched again on every resume and after sign-in. The add button opens HouseEditActivity, and a
 * guest's form opens EditHouseFragment as a child dialog. The fragment is also Parcelable: it
 * writes only a marker and is rebuilt as a fresh fragment when read.
 */
package com.privovio.realestate.ui.estimate.list

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.mutation.MainViewModel
import app.dialog.DialogFactory
import app.edit.house.EditHouseFragment
import app.estimate.list.AddHouseClickListener
import app.estimate.list.BuildingClickHandler
import app.estimate.list.ErrorMessageObserver
import app.estimate.list.EstimateBuildingListObserver
import app.estimate.list.EstimateListViewModel
import app.tracking.event.estate.EstateFrom
import com.privovio.realestate.R
import com.privovio.realestate.model.HouseData
import com.privovio.realestate.ui.account.modle.UserInfo
import com.privovio.realestate.ui.edit.HouseEditActivity
import com.privovio.realestate.view.base.BaseLoginFragment
import estimate.list.EstimateAdapter
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.EstimateListClickListener
import unnamed.EstimateListObserver

/**
 * The estimate page of MainActivity: a member's buildings, a guest's saved house, the login prompt
 * and the empty state. A building opens its estimate.
 */
class EstimateListFragment : BaseLoginFragment() {

    /**
     * An instance field holding the class's simple name, exposed to Java as a plain field.
     */
    @JvmField
    val TAG: String = EstimateListFragment::class.java.simpleName
    val viewModel: EstimateListViewModel by viewModel()
    val mainViewModel: MainViewModel by sharedViewModel()
    val dialogFactoryLazy: Lazy<DialogFactory> = inject()
    /**
     * Built once per fragment instance on first access, so the same adapter is reattached when the
     * view is recreated.
     */
    val estimateAdapterLazy = lazy { EstimateAdapter(BuildingClickHandler(this)) }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EstimateListFragment> {
            // Ignores the parcel's contents and returns a new, empty fragment.
            override fun createFromParcel(source: Parcel) = EstimateListFragment()
            override fun newArray(size: Int) = arrayOfNulls<EstimateListFragment>(size)
        }

        @JvmStatic
        fun showEmptyState(fragment: EstimateListFragment, isEmpty: Boolean) {
            // requireView throws IllegalStateException if this is called while the fragment has no
            // view.
            fragment.requireView().findViewById<View>(R.id.empty_content).visibility =
                if (isEmpty) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun showLoginState(fragment: EstimateListFragment, isLogin: Boolean) {
            // The flag is inverted: the login prompt shows only while isLogin is false.
            fragment.requireView().findViewById<View>(R.id.login_tip_content).visibility =
                if (isLogin) View.GONE else View.VISIBLE
        }

        @JvmStatic
        fun startLogin(fragment: EstimateListFragment) = fragment.navigateToLogin()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_estimate_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = estimateAdapterLazy.value
        }
        view.findViewById<View>(R.id.add_house_imageView).setOnClickListener(AddHouseClickListener(this))
        view.findViewById<View>(R.id.login_tip_content).setOnClickListener(EstimateListClickListener(0, this))
        view.findViewById<View>(R.id.fill_in_button).setOnClickListener(EstimateListClickListener(1, this))
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // registered again with the next view.
        viewModel.isLogin.observe(viewLifecycleOwner, EstimateListObserver<Boolean>(0, this))
        viewModel.loading.observe(viewLifecycleOwner, EstimateListObserver<Boolean>(1, this))
        viewModel.loggedInState.observe(viewLifecycleOwner, EstimateListObserver<Boolean>(2, this))
        viewModel.buildings.observe(viewLifecycleOwner, EstimateBuildingListObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, ErrorMessageObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the page, so the list is fetched again after HouseEditActivity
        // or the login screen closes.
        reloadList()
    }

    override fun onUserInfoReceived(info: UserInfo) {
        // After sign-in, both this list and the shared MainViewModel are refreshed.
        reloadList()
        mainViewModel.refreshData()
    }

    fun reloadList() = viewModel.fetchBuildings()

    fun refresh() = reloadList()

    fun navigateToLogin() {
        // Request code 99 identifies the login result, and this fragment itself is passed to
        // loginIntent.
        startActivityForResult(j1.y.AppUi.loginIntent(requireContext(), app.login.model.LoginTrigger.TO_LOGIN, this), 99)
    }

    /** The two-step editor adds a house and opens its estimate. */
    fun openAddHouse() {
        startActivity(Intent(requireContext(), HouseEditActivity::class.java))
    }

    /** A guest fills in (or edits) the saved house in the bottom-sheet editor. */
    fun showFillInForm() {
        lifecycleScope.launch {
            // getMyHouse suspends, so it runs in lifecycleScope. With no saved house, a default
            // HouseData opens the form empty.
            val houseData = mainViewModel.userUseCase.getMyHouse() ?: HouseData()
            EditHouseFragment.newInstance(houseData, EstateFrom.ESTIMATE).apply {
                // Adding, editing and deleting all end the same way: the list is fetched again.
                listener = object : EditHouseFragment.HouseSearchCallback {
                    override fun onHouseAdded(houseData: HouseData) = reloadList()
                    override fun onHouseEdited(houseData: HouseData) = reloadList()
                    override fun onHouseDeleted(houseId: String) = reloadList()
                }
            }.show(childFragmentManager, EditHouseFragment::class.java.simpleName)
        }
    }

    // The login callback carries no state of its own; only a presence marker is written.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a single marker int, which CREATOR never reads.
        dest.writeInt(1)
    }
}
