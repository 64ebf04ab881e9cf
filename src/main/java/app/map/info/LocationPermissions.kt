/*
 * Holds the runtime permission array for location access, which contains only fine location.
 */
package app.map.info

import android.Manifest

object LocationPermissions {

    val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION
    )

}
