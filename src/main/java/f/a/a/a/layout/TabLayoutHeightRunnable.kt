/*
 * Computes the forgot-password tab indicator height from the tab layout height resource and the
 * style's spacing resource, both read in pixels.
 */
package f.a.a.a.layout

import androidx.core.view.ViewCompat
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.style.ForgotPasswordStyleSetting
import com.google.android.material.tabs.TabLayout

/**
 * 將tabLayout的indicator高度設為tabLayout高度減去四倍的樣式間距
 */
internal class TabLayoutHeightRunnable(private val fragment: ForgotPasswordFragment, private val style : ForgotPasswordStyleSetting) : Runnable{
    override fun run() {
        val tabLayout = fragment.requireView().findViewById<TabLayout>(R.id.forgotPassword_tabLayout)
        val tabHeight = fragment.resources.getDimension(R.dimen.loginlibrary_forgotPassword_tablayout_height)
        // For example, a 48px height with 4px spacing gives 48 - 16 = 32px, and a spacing above a
        // quarter of the height makes the result negative.
        val targetHeight = tabHeight - fragment.resources.getDimension(style.tabSpacingDimenRes) * 4

        // The height is truncated to whole pixels.
        tabLayout.setSelectedTabIndicatorHeight(targetHeight.toInt())
    }
}
