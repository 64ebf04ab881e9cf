/*
 * Lists the runtime permissions the app needs, here only fine location.
 */
package app.tutorial.ui

import android.Manifest

object PermissionConstants {
    val requiredPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION
    )
}
