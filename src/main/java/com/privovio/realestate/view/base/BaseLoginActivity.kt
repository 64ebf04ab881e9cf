/*
 * Base activity that turns the outcome of a login screen into a UserInfo for subclasses.
 * startLogin launches the login intent under REQUEST_LOGIN, and onActivityResult hands back either
 * the parcelable stored under "data" or, when no intent returned, one built from the injected
 * MemberProfileStore. dealLoginSuccess fills that same "data" extra and finishes the activity it
 * receives, so both halves rely on the key.
 */
package com.privovio.realestate.view.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.realestate.ui.account.modle.UserInfo
import androidx.appcompat.app.AppCompatActivity
import app.realestate.usecase.ForumUseCase
import f.a.a.d.login.LoginResultInfo
import app.login.model.LoginTrigger
import app.login.session.MemberProfileStore
import libs.log.core.Logger
import org.koin.android.ext.android.inject
import android.util.Log

/**
 * Provides login-callback.
 */
abstract class BaseLoginActivity : AppCompatActivity(), IDealLoginSuccess {
    /**
     * Koin resolves this lazily on first access, which here happens only on the fallback path of
     * onActivityResult.
     */
    val account: MemberProfileStore by inject()

    /**
     * This is always the base class's simple name, so every subclass logs under the same tag.
     */
    val tag = BaseLoginActivity::class.java.simpleName

    init {
        // Only the lazy holder is created; the use case is never resolved here.
        inject<ForumUseCase>()
    }

    companion object {
        // Request code.
        private const val REQUEST_LOGIN = 99
    }

    abstract fun onUserInfoReceived(info: UserInfo)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.log(Log.DEBUG, tag, "onActivityResult:$requestCode")
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code is accepted for REQUEST_LOGIN, and other request codes go only to super.
        when (requestCode) {
            REQUEST_LOGIN -> {
                // apply returns the non-null intent, so the run fallback fires only when data
                // itself is null, not when the extra is missing.
                data?.apply {
                    onUserInfoReceived(getParcelableExtra<UserInfo>("data"))
                } ?: run {
                    onUserInfoReceived(
                        UserInfo(
                            isLogin = account.profileManager.profile.isLogin,
                            account = account.profileManager.profile.loginAccount,
                            nickname = account.profileManager.profile.nickName
                        )
                    )
                }
            }
        }
    }

    /**
     * Start to login.
     */
    fun startLogin() {
        Logger.log(Log.DEBUG, tag, "login")
        val intent = j1.y.AppUi.loginIntent(this, LoginTrigger.TO_LOGIN, this)
        startActivityForResult(intent, REQUEST_LOGIN)
    }

    override fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo) {
        Logger.log(Log.DEBUG, tag, "dealLoginSuccess:$loginResultInfo")
        // A context that is not an AppCompatActivity is ignored, and no result is set.
        val myActivity = context as? AppCompatActivity
        myActivity?.apply {
            val intent = Intent()


            loginResultInfo.memberProfileData.let {
                val info = UserInfo(isLogin = it.isLogin, account = it.memberAccount, nickname = it.nickName)
                intent.putExtra("data", info)
            }

            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
