/*
 * Holds the forum post editor's state and turns picked images into editor spans and uploaded
 * server images. Each image needs two calls with the same uri. createSpannableStringWithImage
 * emits a span whose text is the uri's tag. uploadImageToServer copies, compresses and uploads the
 * file, then maps that tag to the server's img HTML. Both maps are keyed by buildImageTag, which
 * is the only link between the two calls. A failure emits the tag on imageUploadFail, and the
 * uploading flag brackets each upload.
 */
package app.forum.post

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.widget.EditText
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.dialog.UploadingImageSpan
import forum.article.ForumArticlePostModel
import app.livedata.SingleLiveEvent
import app.realestate.usecase.AppSettings
import app.realestate.usecase.ForumUseCase
import com.privovio.realestate.ui.account.modle.UserInfo
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.size
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import app.log.Logger

class ForumPostViewModel(private val context: Application, val forumUseCase: ForumUseCase, private val userUseCase: AppSettings) : AndroidViewModel(context) {
    val logTag = ForumPostViewModel::class.java.simpleName
    private val _spannableContent = SingleLiveEvent<SpannableString>()
    val spannableContent: LiveData<SpannableString> = _spannableContent

    private val _uploading = SingleLiveEvent<Boolean>()
    val uploading: LiveData<Boolean> = _uploading

    private val _userInfo = SingleLiveEvent<UserInfo>()
    val userInfo: LiveData<UserInfo> = _userInfo

    internal val postResultSource = SingleLiveEvent<ForumArticlePostModel>()
    val postResult: LiveData<ForumArticlePostModel> = postResultSource

    internal val postingSource = SingleLiveEvent<Boolean>()
    val posting: LiveData<Boolean> = postingSource

    // 圖片上傳失敗時才會有值
    private val _imageUploadFail = SingleLiveEvent<String>()
    val imageUploadFail: LiveData<String> = _imageUploadFail

    /**
     * Maps a local tag to the server img HTML. An entry is written only after a successful upload.
     */
    val imageTagMap = HashMap<String, String>()

    /**
     * Maps a local tag to the span shown in the editor. A second image with the same uri path
     * overwrites the first entry.
     */
    val imageSpans = HashMap<String, UploadingImageSpan>()

    /**
     * User info is emitted only when the cached profile has a non-empty nickname. Otherwise
     * userInfo gets no value here.
     */
    init {
        val memberProfile = userUseCase.memberProfileCache.profileManager.profile
        val userInfo = if (memberProfile.nickName.isNotEmpty()) {
            UserInfo(
                nickname = memberProfile.nickName,
                imageUrl = memberProfile.headImagePath
            )
        } else {
            null
        }
        userInfo?.let {
            _userInfo.setValue(it)
        }
    }

    var boardId = ""

    fun createSpannableStringWithImage(uri: Uri, textWidth: Int, editText: EditText) {
        viewModelScope.launch {
            val imageSpan =
                UploadingImageSpan(context, uri, textWidth, editText)
            // The span is stored under its tag before it is emitted, so uploadImageToServer can
            // find it when the upload ends.
            imageSpans[uri.buildImageTag()] = imageSpan
            val content = uri.buildImageTag()
            val spannableString = SpannableString(content)
            // The span covers the whole tag text, so the editor draws the image where the tag is,
            // while the text still carries the tag.
            spannableString.setSpan(
                imageSpan,
                0,
                content.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            _spannableContent.setValue(spannableString)
        }
    }

    fun uploadImageToServer(uri: Uri) {
        viewModelScope.launch {
            _uploading.setValue(true)
            // 把選取的圖片複製到暫存檔
            val f = try {
                File.createTempFile(
                    "IMG_",
                    ".jpg",
                    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                )
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                _imageUploadFail.setValue(uri.buildImageTag())
                _uploading.setValue(false)
                return@launch
            } catch (e: IOException) {
                e.printStackTrace()
                _imageUploadFail.setValue(uri.buildImageTag())
                _uploading.setValue(false)
                return@launch
            } ?: return@launch

            try {
                // Copies the picked content into the temp file. If the provider returns no stream,
                // the upload ends as a failure for this tag.
                FileOutputStream(f).use { fos ->
                    val inputStream = context.contentResolver.openInputStream(uri)
                    if (inputStream == null) {
                        _imageUploadFail.setValue(uri.buildImageTag())
                        _uploading.setValue(false)
                        return@launch
                    }
                    inputStream.use { it.copyTo(fos) }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                _imageUploadFail.setValue(uri.buildImageTag())
                _uploading.setValue(false)
                return@launch
            } catch (e: IOException) {
                e.printStackTrace()
                _imageUploadFail.setValue(uri.buildImageTag())
                _uploading.setValue(false)
                return@launch
            } finally {
                // Deletion on exit is only a fallback; the file is deleted once compression has read it.
                f.deleteOnExit()
            }

            // Compresses at quality 80. The size constraint then lowers quality in steps of 10,
            // for at most 10 rounds, aiming at 200 * 1024 = 204800 bytes.
            val compressedImageFile = Compressor.compress(context, f) {
                quality(80)
                size(
                    200 * 1024.toLong(),
                    10,
                    10
                )
            }
            f.delete()
            Logger.log(
                Log.DEBUG,
                logTag,
                "compressedImageFile size:${compressedImageFile.length()}"
            )
            val requestFile =
                compressedImageFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
            val part =
                MultipartBody.Part.createFormData("file", compressedImageFile.name, requestFile)
            forumUseCase.networkInterface.uploadImage(
                part
            ).onSuccess { uploadImageFile ->
                Logger.log(
                    Log.DEBUG,
                    logTag,
                    "uploadImageFile:$uploadImageFile"
                )
                // Example: a uri with path /a/1 maps <img src="/a/1"/> to an img tag holding the
                // server's sourceUrl.
                imageTagMap[uri.buildImageTag()] = "<img src=\"${uploadImageFile.sourceUrl}\"/>"
                // If the span has a scaled bitmap, it is drawn onto a new bitmap with the same
                // width, height and config, and that copy is handed to the span.
                imageSpans[uri.buildImageTag()]?.let {
                    val scaledBitmap = it.scaledBitmap
                    if (scaledBitmap != null) {
                        val bitmap = Bitmap.createBitmap(
                            scaledBitmap.width,
                            scaledBitmap.height,
                            scaledBitmap.config
                        )
                        val canvas = Canvas(bitmap)
                        canvas.drawBitmap(scaledBitmap, 0f, 0f, null)
                        canvas.save()
                        canvas.restore()
                        it.setDrawableBitmap(bitmap)
                    }
                }
                // uploading turns false only after the map and the span are updated.
                _uploading.setValue(false)
            }.onFailure { error ->
                Logger.log(Log.WARN, logTag, error)
                // The tag goes to ImageUploadFailObserver, which removes it from the editor text.
                _imageUploadFail.setValue(uri.buildImageTag())
                _uploading.setValue(false)
            }
            // Runs after either branch, so the compressed file is removed whether the upload
            // succeeded or failed.
            compressedImageFile.delete()
        }
    }

    /** Sends the post: the uploaded images take the place of their local tags in the content. */
    fun postComposeArticle(title: String, content: String) {
        // PostArticleCoroutine receives content before title. It runs in viewModelScope, so it is
        // cancelled if the view model is cleared.
        viewModelScope.launch { PostArticleCoroutine(this@ForumPostViewModel, content, title)() }
    }

    companion object {
        /**
         * Builds the key for both maps from the uri path. For example, path /media/42 gives <img
         * src="/media/42"/>. A uri without a path gets <img src="image"/>, so all such uris share
         * one key.
         */
        fun Uri.buildImageTag(): String {
            return "<img src=\"${path ?: "image"}\"/>"
        }
    }
}
