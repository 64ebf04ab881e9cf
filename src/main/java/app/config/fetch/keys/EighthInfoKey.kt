package app.config.fetch.keys

import app.config.remote.data.key.RemoteConfigKey

/**
 * 聊天 WebSocket 網址
 */
class EighthInfoKey : RemoteConfigKey<String>("chat_websocket_url")
