package app.config.fetch.keys

import app.config.remote.data.key.RemoteConfigKey

/**
 * API 伺服器網址
 */
class FirstInfoKey : RemoteConfigKey<String>("api_server_url")
