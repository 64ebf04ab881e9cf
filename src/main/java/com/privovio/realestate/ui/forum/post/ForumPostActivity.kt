/*
 * Runs the screen for composing a forum post on the board named by a required intent extra, with a
 * title, body text and inline images from the gallery or camera. onCreate wires click listeners
 * (told apart by integer codes), text watchers and observers on the injected view model, then
 * hands the board id to the view model. Each picked or captured image is drawn into the content
 * field and uploaded. The camera photo's Uri lives in photoUri and passes through the saved-state
 * bundle, because the camera result carries no data.
 */
package com.privovio.realestate.ui.forum.post

import unnamed.ForumPostClickListener
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import app.dialog.ClickableLinkMovement
import app.forum.post.ArticleImageObserver
import app.forum.post.ContentTextWatcher
import app.forum.post.ForumPostViewModel
import app.forum.post.ImageUploadFailObserver
import app.forum.post.PostResultObserver
import app.forum.post.PostUploadFailObserver
import app.forum.post.TitleTextWatcher
import app.forum.post.UploadingObserver
import app.forum.post.UserInfoObserver
import app.ui.binding.ActivityForumPostBinding
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.privovio.realestate.R
import org.koin.android.ext.android.inject
import permissions.dispatcher.PermissionUtils
import util.log.LogWriter
import java.io.File
import java.io.IOException

class ForumPostActivity: AppCompatActivity() {

    lateinit var binding: ActivityForumPostBinding
    val viewModel: ForumPostViewModel by inject()

    /**
     * File Uri of the temporary photo created in openCamera and read back when the camera result
     * (request 100) arrives.
     */
    private var photoUri: Uri? = null
    @JvmField
    val TAG: String = ForumPostActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else so a camera result delivered to a recreated activity can
        // still find the photo file.
        photoUri = savedInstanceState?.getParcelable(KEY_PHOTO_URI)

        // A missing board id throws here, so the activity cannot start without EXTRA_KEY_BOARD_ID.
        val boardId = intent.getStringExtra(EXTRA_KEY_BOARD_ID)
            ?: throw IllegalArgumentException("missed EXTRA_KEY_BOARD_ID")

        binding = ActivityForumPostBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Resizes the window when the soft keyboard shows, instead of letting the keyboard cover
        // the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Each listener gets an integer code and this activity; what each code does is decided
        // inside ForumPostClickListener.
        binding.closeImageView.setOnClickListener(ForumPostClickListener(0, this))
        binding.attachImgTextView.setOnClickListener(ForumPostClickListener(1, this))

        binding.articleContentEditText.addTextChangedListener(ContentTextWatcher(this))
        binding.articleTitleEditText.addTextChangedListener(TitleTextWatcher(this))

        binding.sendTextView.setOnClickListener(ForumPostClickListener(2, this))
        binding.ruleTextView.setOnClickListener(ForumPostClickListener(3, this))

        binding.articleContentEditText.movementMethod =
            ClickableLinkMovement.instance

        // Observer
        viewModel.spannableContent.observe(this, ArticleImageObserver(this))
        viewModel.uploading.observe(this, UploadingObserver(this))
        viewModel.userInfo.observe(this, UserInfoObserver(this))
        viewModel.postResult.observe(this, PostResultObserver(this))
        viewModel.imageUploadFail.observe(this, ImageUploadFailObserver(this))
        viewModel.posting.observe(this, PostUploadFailObserver(this))

        LogWriter.log(Log.DEBUG, viewModel.logTag, "set boardId:$boardId")
        // The board id is set last, after every observer is registered.
        viewModel.boardId = boardId
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Needed because the activity may be destroyed while the camera app is in front.
        outState.putParcelable(KEY_PHOTO_URI, photoUri)
    }

    /**
     * super is not called, so back never closes the screen directly; the dialog cannot be
     * dismissed by tapping outside, only Confirm finishes, and Cancel just closes the dialog.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setTitle(getString(R.string.give_up_post_title))
        builder.setMessage(getString(R.string.give_up_post_message))
        builder.setPositiveButton(getString(R.string.confirm)
        ) { _, _ -> finish() }
        builder.setNegativeButton(getString(R.string.cancel), null)
        builder.show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Request 99 returns the chosen image in data.data; a null intent or null Uri is
            // ignored. The field's current width is passed along with the field itself.
            requestCode == 99 && resultCode == Activity.RESULT_OK -> {
                if (data != null) {
                    val imageUri = data.data
                    if (imageUri != null) {
                        viewModel.createSpannableStringWithImage(
                            imageUri,
                            binding.articleContentEditText.width,
                            binding.articleContentEditText
                        )
                        viewModel.uploadImageToServer(imageUri)
                    }
                }
            }
            // Request 100 gets no Uri in data because the camera wrote to EXTRA_OUTPUT; the file
            // Uri saved in photoUri is used instead.
            requestCode == 100 && resultCode == Activity.RESULT_OK -> {
                val uri = photoUri
                if (uri != null) {
                    viewModel.createSpannableStringWithImage(
                        uri,
                        binding.articleContentEditText.width,
                        binding.articleContentEditText
                    )
                    viewModel.uploadImageToServer(uri)
                }
            }
        }
    }

    fun openCamera(){
        LogWriter.log(Log.DEBUG, TAG, "intentCamera")
        // Nothing happens if no app can handle the capture intent.
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { pictureIntent ->
            pictureIntent.resolveActivity(packageManager)?.also {
                // Create the File where the photoUri should go
                val photoFile: File? = try {
                    val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    // createTempFile adds its own characters to this prefix, so two photos in the
                    // same millisecond still get distinct files.
                    val filename = "${System.currentTimeMillis()}"
                    File.createTempFile(filename, ".jpg", storageDir).apply {
                        // photoUri is set before the camera launches; on IOException no file
                        // exists and no intent is started.
                        photoUri = Uri.fromFile(this)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also {
                    // The camera app receives a FileProvider content Uri for the same file, while
                    // photoUri keeps the plain file Uri; the authority must match the provider
                    // declared for the app.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        this, "com.privovio.realestate.fileprovider", it
                    )
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(pictureIntent, 100)
                }
            }
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Request 0 is the camera permission request; openCamera runs only when verifyPermissions
        // accepts the grant results, otherwise a short toast is shown.
        if(requestCode == 0){
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openCamera()
            } else {
                Toast.makeText(this, "無法取得相機", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val EXTRA_KEY_BOARD_ID = "EXTRA_KEY_BOARD_ID"
        private const val KEY_PHOTO_URI = "KEY_PHOTO_URI"

        /**
         * Static accessors let helper classes reach the view model and binding.
         */
        @JvmStatic
        fun viewModelOf(activity: ForumPostActivity) = activity.viewModel

        @JvmStatic
        fun bindingOf(activity: ForumPostActivity) = activity.binding

        // Sending is allowed only with a title and content and while no image is uploading
        fun updateSendButton(activity: ForumPostActivity) {
            val sendButton = bindingOf(activity).sendTextView
            val titleLength =
                bindingOf(activity).articleTitleEditText.text.toString().length
            val contentLength =
                bindingOf(activity).articleContentEditText.text.toString().length
            // Upload state is read from the indicator's visibility, so the button follows whatever
            // last showed or hid that view. Example: title "a", content "b", indicator visible
            // gives disabled; hide the indicator and it becomes enabled.
            val isUploading = bindingOf(activity).uploading.visibility == View.VISIBLE

            sendButton.isEnabled = titleLength > 0 && contentLength > 0 && !isUploading
        }
    }
}
