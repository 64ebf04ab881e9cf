package app.config.fetch.keys

import app.config.remote.data.key.RemoteConfigKey

/**
 * VIP API 伺服器網址
 */
class ThirdInfoKey : RemoteConfigKey<String>("api_vip_server_url")
