package com.privovio.realestate.ui.map.markerinfo

import android.app.Application
import android.content.Intent
import android.widget.TextView
import app.map.idleUntil
import app.map.info.viewmodel.MarkerInfoViewModel
import app.map.startAppKoin
import com.privovio.realestate.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarkerInfoActivityTest {
    private val server = BackendServer.start(8765)

    @After fun stop() {
        server.stop()
        stopKoin()
    }

    /** A high-trade marker opens the trade's detail, fetched by its record id (searchByIds). */
    @Test fun highTradeMarkerShowsTheTrade() {
        startAppKoin(module { viewModel { MarkerInfoViewModel(androidApplication(), get()) } })
        val intent = Intent(RuntimeEnvironment.getApplication(), MarkerInfoActivity::class.java)
            .putExtra("extra_record_id", "T0001").putExtra("extra_is_high", true)
        val activity = Robolectric.buildActivity(MarkerInfoActivity::class.java, intent).setup().get()
        val address = activity.findViewById<TextView>(R.id.my_house_address_textView)
        idleUntil { address.text.isNotEmpty() }

        assertEquals("臺北市大安區復興南路一段24號7樓 \ng看街景", address.text.toString())
        assertEquals(activity.getString(R.string.map_marker_info_title_high),
            activity.findViewById<TextView>(R.id.toolbar_title_textView).text.toString())
    }
}
