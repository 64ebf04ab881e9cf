package com.privovio.realestate.model.config

import app.config.remote.data.key.RemoteConfigKey

/**
 * 追蹤清單公告的 config key
 */
class FollowAnnounceRemoteKey : RemoteConfigKey<String>("followListAnnouncement")
