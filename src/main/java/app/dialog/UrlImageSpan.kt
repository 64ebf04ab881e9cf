/*
 * Shows a remote image in a TextView as an image span. The span starts with the ic_pic drawable.
 * getDrawable asks Glide for the bitmap at url, and on arrival scales it to the TextView's width.
 * It then puts the result into the span by reflection and re-assigns the text so the TextView
 * redraws with the real image.
 */
package app.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.widget.TextView
import com.privovio.realestate.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifOptions

class UrlImageSpan(private val context: Context, private val url: String, private val textView: TextView) : ImageSpan(context, R.drawable.ic_pic) {

    private var loaded = false

    override fun getDrawable(): Drawable {
        if (!loaded) {
            val request = Glide.with(context)
                .asBitmap()
                .placeholder(R.drawable.ic_pic)
                .load(url)
                .apply(com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_pic).set(GifOptions.DISABLE_ANIMATION, true).skipMemoryCache(true))

            // SIZE_ORIGINAL in both dimensions means the full-size bitmap is delivered and scaled
            // here.
            request.into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                    val resources = context.resources
                    // The width is 0 before the TextView has been laid out. In that case the
                    // bitmap is used at its original size. Otherwise it is scaled to the view
                    // width, keeping its aspect ratio.
                    val width = textView.width
                    val scaledBitmap = if (width != 0) {
                        val bitmapRatio = resource.width.toFloat() / resource.height
                        val height = (width / bitmapRatio).toInt()
                        Bitmap.createScaledBitmap(resource, width, height, false)
                    } else {
                        resource
                    }
                    val wrapper = BitmapDrawable(resources, scaledBitmap)
                    wrapper.setBounds(0, 0, wrapper.intrinsicWidth, wrapper.intrinsicHeight)
                    try {
                        // Sets ImageSpan's drawable and clears DynamicDrawableSpan's cached
                        // reference, so the next draw picks up the new bitmap.
                        var field = ImageSpan::class.java.getDeclaredField("mDrawable")
                        field.isAccessible = true
                        field[this@UrlImageSpan] = wrapper
                        field = DynamicDrawableSpan::class.java.getDeclaredField("mDrawableRef")
                        field.isAccessible = true
                        field[this@UrlImageSpan] = null
                        loaded = true
                        // Assigning the text to itself makes the TextView measure the span again
                        // with its new bounds.
                        textView.text = textView.text
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    } catch (e: NoSuchFieldException) {
                        e.printStackTrace()
                    }
                }
            })
        }
        return super.getDrawable()
    }
}
