/*
 * A PushCountWorker whose report sends a message's arrival through notificationWeb.updateArrived.
 * It uses the token and input values the base class passes, and it inherits that class's retry and
 * failure rules.
 */
package com.privovio.notify_library.worker

import android.content.Context
import androidx.work.WorkerParameters

/**
 * Reports that a push message arrived on this device.
 */
class AddArriveCountWorker(context: Context, workerParameters: WorkerParameters) :
    PushCountWorker(context, workerParameters) {

    override suspend fun report(token: String, sn: Long, analyticsId: Long, title: String?, content: String?) =
        notificationWeb.updateArrived(token, sn, analyticsId, title, content)
}
