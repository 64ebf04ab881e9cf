/*
 * Fragment form of the login base. onActivityResult reads a UserInfo back from a REQUEST_LOGIN
 * result and hands it to the subclass, and dealLoginSuccess writes one into the "data" extra
 * before finishing the given activity. Only RESULT_OK results are handled. When the returned
 * intent is null, the UserInfo is built from the injected MemberProfileStore instead.
 * onDestroyView calls onViewCleanup after the framework's teardown.
 */
package com.privovio.realestate.view.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.realestate.ui.account.modle.UserInfo
import androidx.appcompat.app.AppCompatActivity
import app.realestate.usecase.ForumUseCase
import app.di.network.ApiConfig
import f.a.a.d.login.LoginResultInfo
import app.login.session.MemberProfileStore
import libs.log.core.Logger
import org.koin.android.ext.android.inject
import android.util.Log

/**
 * Provides login-callback.
 */
abstract class BaseLoginFragment : Fragment(), IDealLoginSuccess {
    val account: MemberProfileStore by inject()
    /**
     * This is fixed to this base class's name, not the subclass's.
     */
    val logTag = BaseLoginFragment::class.java.simpleName

    init {
        // The Setting under ApiConfig.settingQualifier is resolved from the global Koin context
        // during construction, so Koin must already be started with that definition or creating
        // the fragment fails.
        org.koin.core.context.KoinContextHandler.get().get<Setting>(ApiConfig.settingQualifier)

        // Only the lazy holder is created; the use case is never resolved here.
        inject<ForumUseCase>()
    }

    companion object {
        // Request code.
        private const val REQUEST_LOGIN = 99
    }


    abstract fun onUserInfoReceived(info: UserInfo)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.log(Log.DEBUG, logTag, "onActivityResult:$requestCode")
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_LOGIN -> {
                // A cancelled or failed login produces no onUserInfoReceived call at all.
                if (resultCode == Activity.RESULT_OK) {
                    // The run branch executes only when the intent is null, because apply yields
                    // the intent itself.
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
    }

    override fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo) {
        Logger.log(Log.DEBUG, logTag, "dealLoginSuccess:$loginResultInfo")

        val myActivity = context as? AppCompatActivity
        // When the context is not an AppCompatActivity, nothing happens.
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

    /**
     * This is an empty hook for subclasses and runs after super.onDestroyView returns.
     */
    open fun onViewCleanup() {}

    override fun onDestroyView() {
        super.onDestroyView()
        onViewCleanup()
    }
}
