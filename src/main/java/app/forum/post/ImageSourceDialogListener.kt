/*
 * Handles the choice in the image source dialog. Item 0 opens the gallery picker. Any other index
 * opens the camera, first asking for the camera permission when it is not yet granted. The gallery
 * result returns to the activity with request code 99, and the permission result with request code
 * 0.
 */
package app.forum.post

import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore
import android.util.Log
import androidx.core.app.ActivityCompat
import com.privovio.realestate.ui.forum.post.ForumPostActivity
import app.log.Logger

class ImageSourceDialogListener(private val activity:ForumPostActivity): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        Logger.log(Log.DEBUG, activity.TAG, "choice:$which")
        // Only index 0 means gallery; every other value, including button indexes, takes the
        // camera path.
        if (which == 0) {
            Logger.log(Log.DEBUG, activity.TAG, "intentGallery")
            val intent2 = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI
            )
            intent2.type = "image/*"
            activity.startActivityForResult(intent2, 99)
        } else {
            if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(
                    activity, *CameraPermissions.permissions
                )
            ) {
                activity.openCamera()
            } else {
                // The camera is not opened here. The activity gets the grant result in its
                // permission callback.
                ActivityCompat.requestPermissions(
                    activity,
                    CameraPermissions.permissions,
                    0
                )
            }
        }
    }
}
