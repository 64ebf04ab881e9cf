/*
 * Supplies remote config parameters: callers pass only the app version code, and defaults fill in
 * the XML defaults resource, fetch interval and fetch timeout.
 */
package com.privovio.realestate.model.config

import app.config.RemoteConfigParams
import com.privovio.realestate.R

data class RemoteConfigSettingImpl(
    override val appVersionCode: Int,
    override val defaultXml: Int = R.xml.remote_config_library_defaults,
    override val minimumFetchIntervalInSeconds: Long = FETCH_INTERVAL, // 15 min
    override val fetchTimeoutInSeconds: Long = FETCH_TIME_OUT_SECONDS // 5 seconds
) : RemoteConfigParams {

    companion object {
        /**
         * 60 * 15 = 900 seconds.
         */
        const val FETCH_INTERVAL: Long = 60 * 15

        const val FETCH_TIME_OUT_SECONDS: Long = 5
    }
}
