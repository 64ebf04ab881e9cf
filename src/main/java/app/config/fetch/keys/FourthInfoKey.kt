package app.config.fetch.keys

import app.config.remote.data.key.RemoteConfigKey

/**
 * VIP API 推播伺服器網址
 */
class FourthInfoKey : RemoteConfigKey<String>("api_vip_server_push_url")
