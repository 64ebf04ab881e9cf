/*
 * Shows a UserInfo in the drawer header. Glide loads imageUrl with a circle crop into
 * head_imageView, and the nickname is written to nickname_textView. The non-null cast throws on
 * null or on any other type.
 */
package app.api.mutation

import androidx.lifecycle.Observer
import com.privovio.realestate.MainActivity
import com.privovio.realestate.R
import com.privovio.realestate.ui.account.modle.UserInfo
import com.bumptech.glide.Glide
import android.widget.ImageView
import android.widget.TextView
import app.log.Logger
import android.util.Log

class UserInfoObserver<T>(private val activity: MainActivity) : Observer<T?> {

    override fun onChanged(it: T?) {
        val info = it as UserInfo
        Logger.log(Log.DEBUG, activity.tag, info)
        // The same head_imageView is looked up twice, once to scope the Glide request and once as
        // its target.
        Glide.with(activity.binding.drawerLayout.findViewById<ImageView>(R.id.head_imageView)).load(info.imageUrl).circleCrop()
            .into(activity.binding.drawerLayout.findViewById<ImageView>(R.id.head_imageView))
        activity.binding.drawerLayout.findViewById<TextView>(R.id.nickname_textView).text =
            info.nickname
    }
}
