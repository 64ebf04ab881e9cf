/*
 * Reads the cached AppConfig, or suspends to fetch, activate and return a Result-wrapped
 * FetchResult.
 */
package app.config

import app.config.fetch.FetchResult
import app.config.model.AppConfig

interface AppConfigSource {

    /**
     * 讀取緩存的設定檔內容
     */
    fun getConfig(): AppConfig

    /**
     * 從遠端伺服器讀取設定檔內容並且更新設定檔內容
     */
    suspend fun fetchAndActivate(params: RemoteConfigParams): Result<FetchResult>
}
