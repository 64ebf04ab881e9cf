/*
 * Holds the tutorial map's permission array: fine location only.
 */
package app.tutorial.map

import android.Manifest

object MapPermissions {
    @JvmField val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION
    )
}
