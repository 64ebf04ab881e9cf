package app.config.fetch.keys

import app.config.remote.data.key.RemoteConfigKey

/**
 * VIP 聊天伺服器網址
 */
class NinthInfoKey : RemoteConfigKey<String>("chat_vip_url")
