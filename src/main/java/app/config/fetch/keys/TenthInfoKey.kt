package app.config.fetch.keys

import app.config.remote.data.key.RemoteConfigKey

/**
 * VIP 聊天 WebSocket 網址
 */
class TenthInfoKey : RemoteConfigKey<String>("chat_vip_websocket_url")
