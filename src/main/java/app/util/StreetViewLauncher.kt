/*
 * Builds a street-view URI with cbll set to the coordinate and starts an activity for it.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.maps.model.LatLng

/**
 * 以街景開啟地址的位置
 */
object StreetViewLauncher {
    fun openStreetView(context: Context, latLng: LatLng) {
        // The new-task flag lets a non-activity context start the activity. If no app handles the
        // URI, startActivity throws ActivityNotFoundException.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=${latLng.latitude},${latLng.longitude}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
