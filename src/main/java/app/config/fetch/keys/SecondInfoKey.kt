package app.config.fetch.keys

import app.config.remote.data.key.RemoteConfigKey

/**
 * API 推播伺服器網址
 */
class SecondInfoKey : RemoteConfigKey<String>("api_server_push_url")
