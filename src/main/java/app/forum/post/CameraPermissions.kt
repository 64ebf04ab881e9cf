/*
 * Holds the runtime permissions that are checked or requested before the camera opens.
 */
package app.forum.post

import android.Manifest

object CameraPermissions {
    val permissions = arrayOf(Manifest.permission.CAMERA)
}
