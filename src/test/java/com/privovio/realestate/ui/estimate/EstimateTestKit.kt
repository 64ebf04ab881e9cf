package com.privovio.realestate.ui.estimate

import android.app.Application
import android.content.DialogInterface
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.privovio.realestate.model.HouseData
import app.di.AnalyticsModule
import app.di.AppModules2
import app.di.ApplicationServiceDefinition
import app.di.ControllerDefinition
import app.di.DataModule
import app.di.EditMyHouseViewModelDefinition
import app.di.EstimateViewModelDefinition
import app.di.HouseInfoViewModelDefinition
import app.di.SearchViewModelDefinition
import app.di.network.ApiConfig
import com.app.main.di.CommonModule
import com.facebook.FacebookSdk
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.realestate.R
import identityprovider.module.IdentityProviderModule
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** The estimate screens' Koin (the app's modules and these screens' view models), until MainApplication starts them. */
object EstimateTestKit {
    /** The saved house the estimate, search and account tests use: 30 ping, 1500 (10k NTD), a road the seed data has. */
    fun house() = HouseData(totalPing = 30.0, totalPrice = 1500, cityId = 1, siteId = 2, roadId = 6, address = "100號", latitude = 25.036, longitude = 121.5688)

    fun start(): Application {
        val app = RuntimeEnvironment.getApplication()
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        startKoin {
            androidContext(app)
            modules(AppModules2.appModule, DataModule.module, CommonModule.module, AnalyticsModule.module, IdentityProviderModule.identityProviderModule, module {
                viewModel { EstimateViewModelDefinition(this, it) }
                viewModel { SearchViewModelDefinition(this, it) }
                viewModel { HouseInfoViewModelDefinition(this, it) }
                viewModel { EditMyHouseViewModelDefinition(this, it) }
                viewModel { ControllerDefinition(this, it) }
                viewModel { ApplicationServiceDefinition(this, it) }
            })
        }.koin.get<Setting>(ApiConfig.settingQualifier).domainUrl = app.getString(R.string.cmoneyServer) // as MainApplication sets it
        return app
    }

    /** Picks the named row of the single-choice dialog the last click opened, and confirms. */
    fun pick(name: String) {
        idle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        val row = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == name }
        list.performItemClick(list.adapter.getView(row, null, list), row, row.toLong())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** The host's geocoder (no geocoding service here) answers every address with [point]. */
    @Implements(Geocoder::class)
    class GeocoderShadow {
        companion object {
            var point: Pair<Double, Double>? = null
        }

        @Implementation
        fun getFromLocationName(name: String, max: Int): List<Address> =
            listOfNotNull(point?.let { (lat, lng) -> Address(Locale.TAIWAN).apply { latitude = lat; longitude = lng } })
    }

    /** Lets the app's IO work and the main looper settle. */
    fun idle(tries: Int = 100, until: () -> Boolean = { false }) {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
