/*
 * Fetches and activates remote config with the view model's settings and publishes the resulting
 * appConfig to mutableConfig. The failure branch also publishes a value, so config observers hear
 * back on either outcome.
 */
package app.launch

import android.util.Log
import logging.log

class FetchRemoteConfigCoroutine(
    private val viewModel: LaunchViewModel,
) {
    suspend operator fun invoke() {
        viewModel.remoteConfig.fetchAndActivate(params = viewModel.settings)
            .onSuccess {
                log(Log.DEBUG, viewModel.tag, it)
                viewModel.mutableConfig.value = it.appConfig
            }.onFailure {
                log(Log.WARN, viewModel.tag, it)

                //若出現錯誤，改用 getConfig() 取得的設定值
                viewModel.remoteConfig.getConfig().let {
                    viewModel.mutableConfig.value = it
                }
            }
    }
}

/**
 * Extension shortcut so the view model can run the fetch as a suspend call on itself.
 */
suspend fun LaunchViewModel.fetchRemoteConfig() = FetchRemoteConfigCoroutine(this)()
