/*
 * Turns a Unix timestamp in seconds into a short Chinese label. The label is "just now", minutes
 * ago, hours ago, yesterday, or a yyyy/MM/dd date, chosen by elapsed seconds and by whether the
 * time falls today or yesterday.
 */
package app.map

import android.content.Context
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RelativeTimeFormatter(@JvmField val context: Context) {

  // timestamp is in seconds
  fun formatTimeAgo(timestamp: Long): String {
    val now = System.currentTimeMillis() / 1000

    val diffSec = now - timestamp

    val formart = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)

    // Future timestamps and anything under five minutes both read as 剛剛; 299 seconds gives 剛剛 and
    // 300 gives 5分鐘前.
    val time = if (diffSec < 0) {
      "剛剛"
    } else if (diffSec in 0L until 300L) {
      "剛剛"
    } else if (diffSec in 300L until 3600L) {
      // Integer division rounds down, so 3599 seconds shows 59分鐘前.
      val diffMinutes = diffSec / 60
      val m = diffMinutes.toString() + "分鐘前"
      m
    } else if (DateUtils.isToday(timestamp * 1000L)) {
      // write hours
      val diffHours = (diffSec / 60 / 60).toInt().toString()
      "${diffHours}小時前"
    } else if (DateUtils.isToday(timestamp * 1000L + DateUtils.DAY_IN_MILLIS)) {
      "昨天"
    } else {
      // Reached for times before yesterday, or yesterday's times more than an hour old; the date
      // uses the Taiwan locale.
      formart.format(Date(timestamp * 1000))
    }

    return time
  }

}
