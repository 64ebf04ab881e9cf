/*
 * Writes the observed user's name and mail into the account fragment's cached text views and loads
 * the avatar with Glide, cropped to a circle, into the cached image view.
 */
package ui.account

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.privovio.realestate.R
import com.privovio.realestate.ui.account.AccountFragment
import com.privovio.realestate.ui.account.modle.UserInfo

class UserInfoObserver(
    private val fragment: AccountFragment
) : Observer<UserInfo> {
    override fun onChanged(t: UserInfo) {
        (fragment.getCachedView(R.id.name_textView) as TextView).text = t.name
        (fragment.getCachedView(R.id.mail_textView) as TextView).text = t.mail
        // requireContext throws IllegalStateException if a change arrives while the fragment is
        // not attached to a context.
        Glide.with(fragment.requireContext()).load(t.avatar).apply(RequestOptions.circleCropTransform()).into(fragment.getCachedView(R.id.avatar_imageView) as ImageView)
    }
}
