package app.config.fetch.keys

import app.config.remote.data.key.RemoteConfigKey

/**
 * VIP 即時資料 WebSocket 網址
 */
class SixthInfoKey : RemoteConfigKey<String>("realtime_vip_websocket_url")
