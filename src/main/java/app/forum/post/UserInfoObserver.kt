/*
 * Fills the author header from the emitted user info. It shows the nickname and loads the avatar
 * with Glide, cropped to a circle, with a gray circle shown while it loads.
 */
package app.forum.post

import android.util.Log
import androidx.lifecycle.Observer
import com.privovio.realestate.R
import com.privovio.realestate.ui.account.modle.UserInfo
import com.privovio.realestate.ui.forum.post.ForumPostActivity
import com.bumptech.glide.Glide
import app.log.Logger

class UserInfoObserver(private val activity:ForumPostActivity): Observer<UserInfo> {
    override fun onChanged(info: UserInfo) {
        Logger.log(Log.DEBUG, activity.TAG, "userInfo:$info")
        activity.binding.nameTextView.text = info.nickName
        Glide.with(activity.binding.headImageView).load(info.imageUrl).placeholder(R.drawable.shape_gray_circle).circleCrop().into(activity.binding.headImageView)
    }
}
