/*
 * Holds the remote config source and fetch settings used at launch, and exposes the fetched
 * AppConfig to observers.
 */
package app.launch

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.config.AppConfigSource
import app.config.model.AppConfig
import app.livedata.SingleLiveEvent
import com.privovio.realestate.model.config.RemoteConfigSettingImpl

class LaunchViewModel(
    val remoteConfig: AppConfigSource,
) : ViewModel() {

    val tag = LaunchViewModel::class.java.simpleName
    val settings = RemoteConfigSettingImpl(145)
    val mutableConfig = SingleLiveEvent<AppConfig>()
    /**
     * Observers receive a read-only LiveData view; only code holding mutableConfig can publish a
     * config.
     */
    val config: LiveData<AppConfig> = mutableConfig
}
