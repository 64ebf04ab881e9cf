package app.config.fetch.keys

import app.config.remote.data.key.RemoteConfigKey

/**
 * 即時資料 WebSocket 網址
 */
class FifthInfoKey : RemoteConfigKey<String>("realtime_websocket_url")
