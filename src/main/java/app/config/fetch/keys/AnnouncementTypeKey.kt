package app.config.fetch.keys

import app.config.remote.data.key.RemoteConfigKey

/**
 * 使用狀態代號: 0 維護中, 1 可使用, 2 審核中, -1 必須更新, -2 建議更新
 */
class AnnouncementTypeKey : RemoteConfigKey<Long>("announcement_type")
