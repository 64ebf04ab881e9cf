/*
 * Login base fragment for map screens. It turns a RESULT_OK result for REQUEST_LOGIN into a
 * UserInfo for the subclass, and in dealLoginSuccess it writes one into the "data" extra before
 * finishing the given activity. Here UserInfo carries the nickname, login email and head image
 * path instead of a login flag. OnMapReadyCallback is declared, but onMapReady is left for
 * subclasses to implement.
 */
package com.privovio.realestate.view.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.realestate.ui.account.modle.UserInfo
import com.google.android.gms.maps.OnMapReadyCallback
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
abstract class BaseMapLoginFragment : Fragment(), IDealLoginSuccess, OnMapReadyCallback {
    val account: MemberProfileStore by inject()
    val logTag = BaseMapLoginFragment::class.java.simpleName

    init {
        // Koin must be started with a Setting under this qualifier before the fragment is
        // constructed, or construction fails.
        org.koin.core.context.KoinContextHandler.get().get<Setting>(ApiConfig.settingQualifier)

        // Only the lazy holder is created; the use case is never resolved here.
        inject<ForumUseCase>()
    }

    companion object {
        // Request code.
        private const val REQUEST_LOGIN = 99
    }


    /**
     * The parameter is nullable here, so a result intent without the "data" extra passes null
     * through.
     */
    abstract fun onUserInfoReceived(info: UserInfo?)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.log(Log.DEBUG, logTag, "onActivityResult:$requestCode")
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_LOGIN -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.apply {
                        onUserInfoReceived(getParcelableExtra<UserInfo>("data"))
                    } ?: run {
                        onUserInfoReceived(
                            account.profileManager.profile.run {
                                UserInfo(nickname = nickName, account = loginEmail, imageUrl = headImagePath)
                            }
                        )
                    }
                }
            }
        }
    }

    override fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo) {
        Logger.log(Log.DEBUG, logTag, "dealLoginSuccess:$loginResultInfo")

        // Contexts that are not an AppCompatActivity are ignored, and no result is set.
        val myActivity = context as? AppCompatActivity
        myActivity?.apply {
            val intent = Intent()


            loginResultInfo.memberProfileData.let {
                val info = UserInfo(nickname = it.nickName, account = it.loginEmail, imageUrl = it.headImagePath)
                intent.putExtra("data", info)
            }

            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
