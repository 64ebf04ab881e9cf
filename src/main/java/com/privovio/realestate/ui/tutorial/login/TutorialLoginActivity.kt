package com.privovio.realestate.ui.tutorial.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.tutorial.login.LoginStateObserver
import app.tutorial.login.TutorialLoginViewModel
import app.tutorial.login.followApartment
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.realestate.MainActivity
import com.privovio.realestate.R
import f.a.a.d.login.LoginResultInfo
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.TutorialLoginClickListener

/**
 * Last tutorial step: log in (account or Facebook) to follow the community picked in the forum
 * step, or skip. Either way the tutorial ends on MainActivity.
 */
class TutorialLoginActivity : AppCompatActivity(), IDealLoginSuccess {

    @JvmField
    val tag: String = TutorialLoginActivity::class.java.simpleName

    val TAG: String get() = tag

    private val viewModel: TutorialLoginViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial_login)
        findViewById<View>(R.id.skip_textView).setOnClickListener(TutorialLoginClickListener(0, this))
        findViewById<View>(R.id.login_button).setOnClickListener(TutorialLoginClickListener(1, this))
        findViewById<View>(R.id.fb_login_frameLayout).setOnClickListener(TutorialLoginClickListener(2, this))
        viewModel.state.observe(this, LoginStateObserver(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both login paths come back with request code 99; once logged in, the community is
        // followed and LoginStateObserver ends the tutorial.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            val communityId = intent.getStringExtra(COMMUNITY_ID) ?: return finishWithResult(this)
            lifecycleScope.launch { viewModel.followApartment(communityId) }
        }
    }

    /** The login page hands its result back to this screen's request 99. */
    override fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo) {
        (context as? Activity)?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        const val COMMUNITY_ID = "COMMUNITY_ID"

        @JvmField
        val CREATOR = object : Parcelable.Creator<TutorialLoginActivity> {
            override fun createFromParcel(source: Parcel) = TutorialLoginActivity()
            override fun newArray(size: Int) = arrayOfNulls<TutorialLoginActivity>(size)
        }

        /**
         * Ends the tutorial on MainActivity, in a new task with the back stack cleared.
         */
        @JvmStatic
        fun finishWithResult(activity: TutorialLoginActivity) {
            activity.startActivity(
                Intent(activity, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            activity.finish()
        }
    }
}
