/*
 * Slides and scales the map screen's overlay views in and out with 800 ms property animations.
 * Hiding the filter view also shrinks the circle, pushes the four bottom panels down by the info
 * card's height plus margins, and starts fading the community tip. showFilterView and showPanels
 * only return translations to 0 and leave the circle and tip alone, so showCircle has to be called
 * on its own. The circleHidden flag makes showCircle and hideCircle act only on a change of state,
 * so repeated calls don't restart the scale animation.
 */
package app.map.overlay.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

class MapOverlayAnimator(val filterView: View,
                         val communityView: View,
                         val nearbyView: View,
                         val infoCardView: View,
                         val circleView: View,
                         val communityTipView: View,
                         val followFragment: View) {
    var circleHidden = false
    val animDuration = 800L

    /**
     * With a single target value the animator starts from the current translation, so this also
     * reverses a hide that is still running.
     */
    fun showFilterView() {
        val animator = ObjectAnimator.ofFloat(filterView, "translationX", 0f)           //滑動到0
        animator.duration = animDuration
        animator.start()
    }

    fun hideFilterView() {
        hideCircle()

        val location = IntArray(2)
        filterView.getLocationOnScreen(location)
        // The offset is the view's untranslated left edge on screen plus its width plus 10 px, so
        // the view ends fully past the left side. For example, x 16 and width 300 give -326.
        val xPosition = location[0] - filterView.translationX + filterView.width + 10f

        val animator = ObjectAnimator.ofFloat(filterView, "translationX", -xPosition)
        animator.duration = animDuration
        animator.start()
        // start() does not block, so the panels, the circle and the tip fade all run at the same
        // time as the slide.
        hidePanels()
        setUpTipTracking()
    }

    fun dismissTip() {
        communityTipView.clearAnimation()
        communityTipView.visibility = View.GONE
    }

    fun setUpTipTracking() {
        // The fade is set up only while the tip is showing, and a tip that is already gone is left
        // as it is.
        if (communityTipView.visibility == View.VISIBLE) {
            val animation = AlphaAnimation(1f, 0f) //透明度改為0
            animation.duration = 3500
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    // An AlphaAnimation does not keep its end alpha unless fillAfter is set, so
                    // without this the tip would reappear fully opaque after 3.5 s.
                    communityTipView.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animation?) {

                }
            })
            communityTipView.animation = animation
            communityTipView.animation.start()
        }
    }

    fun showPanels() {
        val animator = ObjectAnimator.ofFloat(communityView, "translationY", 0f)
        animator.duration = animDuration
        animator.start()

        val animator2 = ObjectAnimator.ofFloat(nearbyView, "translationY", 0f)
        animator2.duration = animDuration
        animator2.start()

        val animator4 = ObjectAnimator.ofFloat(infoCardView, "translationY", 0f)
        animator4.duration = animDuration
        animator4.start()

        val animator6 = ObjectAnimator.ofFloat(followFragment,"translationY",0f)
        animator6.duration = animDuration
        animator6.start()
    }

    fun hidePanels() {
        // Dp to pixel.
        val liveViewPxHeight = ((25f * infoCardView.context.resources.displayMetrics.density) + 0.5f).toInt()
        // An info card 400 px tall then gives a shift of 400 + 75 + 10 = 485 px; the height is
        // read now, so a card that has not been laid out yet moves only by the margins.
        val shiftY = infoCardView.height.plus(liveViewPxHeight).plus(10f)

        val animator = ObjectAnimator.ofFloat(communityView, "translationY",  shiftY)
        animator.duration = animDuration
        animator.start()

        val animator2 = ObjectAnimator.ofFloat(nearbyView, "translationY",  shiftY)
        animator2.duration = animDuration
        animator2.start()

        val animator4 = ObjectAnimator.ofFloat(infoCardView, "translationY",  shiftY)
        animator4.duration = animDuration
        animator4.start()

        val animator6 = ObjectAnimator.ofFloat(followFragment,"translationY",  shiftY)
        animator6.duration = animDuration
        animator6.start()
    }

    fun showCircle() {
        if (circleHidden) {
            // Scaling always starts from 0, not from the current scale, so growth restarts even if
            // a shrink is mid-way.
            val scaleXAnimator = ObjectAnimator.ofFloat(circleView, "scaleX", 0f, 1f)
            scaleXAnimator.interpolator = AccelerateDecelerateInterpolator()
            scaleXAnimator.duration = animDuration

            val scaleYAnimator = ObjectAnimator.ofFloat(circleView, "scaleY", 0f, 1f)
            scaleYAnimator.interpolator = AccelerateDecelerateInterpolator()
            scaleYAnimator.duration = animDuration

            val animatorSet = AnimatorSet()
            animatorSet.play(scaleXAnimator).with(scaleYAnimator)
            animatorSet.start()

            circleHidden = false
        }
    }

    fun hideCircle() {
        if (!circleHidden) {
            val scaleXAnimator = ObjectAnimator.ofFloat(circleView, "scaleX", 1f, 0f)
            scaleXAnimator.interpolator = AccelerateDecelerateInterpolator()
            scaleXAnimator.duration = animDuration

            val scaleYAnimator = ObjectAnimator.ofFloat(circleView, "scaleY", 1f, 0f)
            scaleYAnimator.interpolator = AccelerateDecelerateInterpolator()
            scaleYAnimator.duration = animDuration

            val animatorSet = AnimatorSet()
            animatorSet.play(scaleXAnimator).with(scaleYAnimator)
            animatorSet.start()

            // The flag flips as soon as the animation starts, not when it ends.
            circleHidden = true
        }
    }
}
