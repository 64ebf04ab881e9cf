/*
 * Presents the first tutorial steps, then moves on to the tutorial map once location permission
 * has been answered. onCreate logs the welcome-page event, inflates the view binding and gives
 * each step control a StepClickListener carrying its step index. The permission callback records
 * whether location was allowed and continues to TutorialMapActivity either way.
 */
package com.privovio.realestate.ui.tutorial

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.tracking.AnalyticsTracker
import app.analytics.newbie.NewbiePositionClickEvent
import app.analytics.newbie.NewbieWelcomePageEnterEvent
import app.main.core.databinding.ActivityTutorialBinding
import com.privovio.realestate.ui.tutorial.map.TutorialMapActivity
import permissions.dispatcher.PermissionUtils
import unnamed.StepClickListener

/**
 * TutorialActivity
 * 教學介紹
 */
class TutorialActivity : AppCompatActivity() {

    lateinit var binding: ActivityTutorialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent on every onCreate, so recreating the activity, for example on rotation, logs the
        // enter event again.
        AnalyticsTracker.instance.track(NewbieWelcomePageEnterEvent())
        // views
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The two listeners differ only by the index passed, 0 and 1.
        binding.firstNextImageView.setOnClickListener(StepClickListener(0, this))
        binding.secondNextButton.setOnClickListener(StepClickListener(1, this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any other request code gets only the superclass handling.
        when (requestCode) {
            // location permission request
            2 -> {
                // Both branches open TutorialMapActivity and finish this activity. Only the
                // analytics option differs, so refusing location does not block the tutorial.
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    AnalyticsTracker.instance.trackCommunityOption(NewbiePositionClickEvent.PositionOption.ALLOW)
                    startActivity(Intent(this, TutorialMapActivity::class.java))
                    finish()
                } else {
                    AnalyticsTracker.instance.trackCommunityOption(NewbiePositionClickEvent.PositionOption.NEVER)
                    startActivity(Intent(this, TutorialMapActivity::class.java))
                    finish()
                }
            }
        }
    }
}
