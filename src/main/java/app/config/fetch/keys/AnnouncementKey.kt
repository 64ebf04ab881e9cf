package app.config.fetch.keys

import app.config.remote.data.key.RemoteConfigKey

/**
 * 公告訊息
 */
class AnnouncementKey : RemoteConfigKey<String>("announcement")
