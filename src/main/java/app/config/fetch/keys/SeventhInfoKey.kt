package app.config.fetch.keys

import app.config.remote.data.key.RemoteConfigKey

/**
 * 聊天伺服器網址
 */
class SeventhInfoKey : RemoteConfigKey<String>("chat_url")
