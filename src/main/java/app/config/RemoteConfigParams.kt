package app.config

/**
 * 讀取 Remote Config 時所需的參數
 */
interface RemoteConfigParams {

    /**
     * App 版本號碼
     */
    val appVersionCode: Int

    /**
     * 設定檔預設值
     */
    val defaultXml: Int

    /**
     * 讀取逾時秒數
     */
    val fetchTimeoutInSeconds: Long

    /**
     * 最小讀取間隔秒數
     */
    val minimumFetchIntervalInSeconds: Long
}
