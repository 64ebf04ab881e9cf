/*
 * Shows a local image inside an EditText as an image span, dimmed with a dark overlay and a
 * centered caption while it uploads. The span starts with the ic_pic drawable. getDrawable asks
 * Glide for the bitmap at uri. When the bitmap arrives, onResourceReady scales it to maxWidth,
 * paints the overlay and caption on a copy and passes that copy to setDrawableBitmap.
 * setDrawableBitmap swaps the span's drawable by reflection and re-sets the EditText text so the
 * span is measured and drawn again.
 */
package app.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.widget.EditText
import com.privovio.realestate.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifOptions

class UploadingImageSpan(private val context: Context, private var uri: Uri, private val maxWidth: Int, private val editText: EditText) : ImageSpan(context, R.drawable.ic_pic) {

    private var loaded = false
    private val tag = UploadingImageSpan::class.java.simpleName
    /**
     * Holds the scaled bitmap without the overlay. When maxWidth is 0 it holds the unscaled
     * bitmap. It stays null until Glide delivers.
     */
    var scaledBitmap: Bitmap? = null

    override fun getDrawable(): Drawable {
        // Until a bitmap has been delivered, each call starts another Glide request. In the
        // meantime super.getDrawable returns the ic_pic placeholder.
        if (!loaded) {
            val width = maxWidth

            val request = Glide.with(context)
                .asBitmap()
                .placeholder(R.drawable.ic_pic)
                .load(uri)
                .apply(com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_pic).set(GifOptions.DISABLE_ANIMATION, true).skipMemoryCache(true))

            // Int.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the bitmap arrives at full
            // resolution and any scaling happens below.
            request.into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {

                    val bitmapRatio = resource.width.toFloat() / resource.height
                    // Keeps the aspect ratio at the target width. A 1000x500 image with maxWidth
                    // 600 gives a ratio of 2.0 and a height of 300.
                    val height = (width / bitmapRatio).toInt()

                    if (maxWidth != 0) {
                        this@UploadingImageSpan.scaledBitmap = Bitmap.createScaledBitmap(resource, width, height, false)
                    } else {
                        this@UploadingImageSpan.scaledBitmap = resource
                    }

                    this@UploadingImageSpan.scaledBitmap?.let { it ->

                        val tempBitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
                        val tempCanvas = Canvas(tempBitmap)
                        tempCanvas.drawBitmap(it, 0f, 0f, null)

                        // Translucent dark overlay over the whole image
                        var backgroundPaint = Paint()
                        backgroundPaint.strokeWidth = 2f
                        backgroundPaint.color = androidx.core.content.ContextCompat.getColor(context, R.color.color_CC292929)
                        backgroundPaint.style = Paint.Style.FILL
                        backgroundPaint.isAntiAlias = true
                        tempCanvas.drawRect(RectF(0f, 0f, it.width.toFloat(), it.height.toFloat()), backgroundPaint)

                        var textPaint = Paint()
                        textPaint.strokeWidth = 2f
                        // Converts 20dp to pixels, rounding to the nearest pixel. At density 2.0
                        // this is 40.5, truncated to 40.
                        val fontSize = (context.resources.displayMetrics.density * 20f + 0.5f).toInt()
                        textPaint.textSize = fontSize.toFloat()
                        textPaint.color = androidx.core.content.ContextCompat.getColor(context, R.color.white)

                        val text = "圖片上傳中..."
                        val width = textPaint.measureText(text)
                        val top = (it.width.toFloat() / 2f - width / 2f)
                        // Places the baseline so the caption is centered vertically. Ascent is
                        // negative, so with ascent -30 and descent 8 the baseline sits 11px below
                        // the middle.
                        val bottom = it.height.toFloat() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
                        tempCanvas.drawText(text, top, bottom, textPaint)
                        tempCanvas.save()
                        tempCanvas.restore()

                        setDrawableBitmap(tempBitmap)
                        loaded = true
                    }
                }
            })
        }
        return super.getDrawable()
    }

    fun setDrawableBitmap(bitmap: Bitmap) {
        val wrapper = BitmapDrawable(context.resources, bitmap)
        // DynamicDrawableSpan sizes the span from the drawable's bounds, so the bounds must match
        // the bitmap's own size.
        wrapper.setBounds(0, 0, wrapper.intrinsicWidth, wrapper.intrinsicHeight)
        try {
            // Replaces the drawable that ImageSpan returns and clears the reference
            // DynamicDrawableSpan caches, so the next draw uses the new bitmap instead of the
            // placeholder.
            var field = ImageSpan::class.java.getDeclaredField("mDrawable")
            field.isAccessible = true
            field[this] = wrapper

            field = DynamicDrawableSpan::class.java.getDeclaredField("mDrawableRef")
            field.isAccessible = true
            field[this] = null

            loaded = true
            val text = editText.text
            // Assigning the same text makes the EditText lay out its spans again. setText moves
            // the cursor, so it is put back at the end.
            editText.setText(text)
            editText.setSelection(text.length)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }
}
