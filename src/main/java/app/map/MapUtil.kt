/*
 * Map helpers. One turns the app's house icon into a bitmap and places it as a marker. The other
 * geocodes address text into coordinates on the IO dispatcher. It returns null when the lookup
 * throws an IOException, returns null, or finds no match.
 */
package app.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Geocoder
import androidx.core.content.ContextCompat
import com.privovio.realestate.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.Logger
import android.util.Log

object MapUtil {
  fun addMyHouseMarker(context: Context, map: GoogleMap?, latLng: LatLng) {

    if (map == null) return

    val markerOptions = MarkerOptions().position(latLng)

    // The !! throws if the icon resource cannot be loaded.
    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_icon_myhouse)!!

    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

    // Marker icons need a bitmap, so the drawable is drawn onto a canvas at its intrinsic size.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)

    drawable.draw(canvas)

    val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)

    map.addMarker(
        markerOptions.icon(bitmapDescriptor)
    )
  }


  suspend fun getLocationFromAddress2(address: String, context: Context): LatLng? = withContext(Dispatchers.IO) {
    val TAG = getTag()
    // Geocoder built from only a context uses the device's default locale.
    val geocoder = Geocoder(context)

    var p: LatLng? = null

    try {
      // Asks for up to five matches, but only the first one is used.
      val addressList = geocoder.getFromLocationName(address, 5)

      if (addressList != null) {
        try {
          // An empty list throws here; the catch below leaves p null.
          val location = addressList[0]
          Logger.log(Log.DEBUG, TAG, location.toString())
          p = LatLng(location.latitude, location.longitude)
        } catch (e: IndexOutOfBoundsException) {
          Logger.log(Log.DEBUG, TAG, "Location isn't available")
        }

      }

    } catch (e: IOException) {
      // Lookup failures such as network errors are logged and also give null.
      Logger.log(Log.WARN, TAG, e)
    }
    return@withContext p
  }

  /**
   * Returns "MapUtil", used as the log tag.
   */
  private fun getTag(): String {
    return MapUtil::class.java.simpleName
  }


}
