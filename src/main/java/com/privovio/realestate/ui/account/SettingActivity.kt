/*
 * Settings screen. SettingClickListener instances with indices 0 and 1 handle the back arrow and
 * the logout row. The notification switch reports to SettingCheckedListener. At creation the
 * logout row's visibility is set from AppSettings. On every resume the switch is brought in line
 * with the system notification state, and switchChanged is raised first.
 */
package com.privovio.realestate.ui.account

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat

import app.realestate.usecase.AppSettings
import ui.account.SettingCheckedListener
import unnamed.SettingClickListener

import com.privovio.realestate.R

import org.koin.android.ext.android.getKoin

class SettingActivity : AppCompatActivity() {

    /**
     * Public so that code holding this activity can read it. Only onResume sets it, to true.
     */
    var switchChanged = false

    /**
     * Despite the property's name, this is the AppSettings object from Koin, fetched on first use.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<AppSettings>()
    }

    private val viewModel by viewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        findViewById<ImageView>(R.id.back_imageView).setOnClickListener(SettingClickListener(0, this))

        // The version text is filled by formatting version_format with literal values.
        findViewById<TextView>(R.id.version_textView).text = getString(R.string.version_format).format("1.4.5", 145)

        findViewById<SwitchCompat>(R.id.app_notification_switch)
            .setOnCheckedChangeListener(SettingCheckedListener(this))
        findViewById<RelativeLayout>(R.id.logout_relativeLayout).setOnClickListener(SettingClickListener(1, this))
        // The logout row shows only while a member is logged in.
        findViewById<RelativeLayout>(R.id.logout_relativeLayout).visibility = if (viewModel.isMemberLoggedIn()) View.VISIBLE else View.GONE

    }

    /** Notifications are switched on or off in the system settings of this app. */
    fun applyModeYP() {
        j1.y.AppUi.openNotificationSettings(this)
    }

    override fun onResume() {
        super.onResume()
        // When the switch already matches the system state, nothing changes. switchChanged is set
        // before the assignment because setting isChecked triggers the SettingCheckedListener
        // registered in onCreate, and the flag must already be true when it runs.
        if (findViewById<SwitchCompat>(R.id.app_notification_switch).isChecked != NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            switchChanged = true
            findViewById<SwitchCompat>(R.id.app_notification_switch).isChecked =
                NotificationManagerCompat.from(this).areNotificationsEnabled()
        }
    }
}
