/*
 * Helpers for a login screen, all held in a companion object: they check account strings against
 * regular expressions, build a button's background and text colors for each button state from a
 * ButtonStyleSetting, hash strings with MD5, and add strokes to a view's background. The drawable
 * helpers load a shape resource, call mutate() so recoloring does not change other drawables
 * loaded from the same resource, cast it to GradientDrawable and color it through resolveColor.
 * The two button builders use the same three state sets (enabled and pressed, enabled and not
 * pressed, disabled), so background and text colors stay in step.
 */
package app.login.session

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.Patterns
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.style.ButtonStyleSetting
import java.security.MessageDigest
import java.util.regex.Pattern

/**
 * Constructs a new class of Login Util
 */
class LoginUtils {
    companion object Helper {
        /**
         * matches() requires the whole input to fit the pattern, not just part of it; the pattern
         * parameter lets a caller pass another regex in place of the platform email pattern.
         */
        fun isEmailAddress(account: CharSequence, pattern: Pattern = Patterns.EMAIL_ADDRESS): Boolean {
            return pattern.matcher(account).matches()
        }

        /**
         * Same whole-input rule as isEmailAddress, using the platform phone pattern by default.
         */
        fun isPhoneNumber(account: CharSequence, pattern: Pattern = Patterns.PHONE): Boolean {
            return pattern.matcher(account).matches()
        }

        @JvmField
        val ALPHANUMERIC_PATTERN: Pattern = Pattern.compile("[a-zA-Z0-9]{6,}")

        /**
         * ContextCompat.getColor resolves the color with the context's theme where the platform
         * supports it, and throws Resources.NotFoundException for an unknown id.
         */
        fun resolveColor(@ColorRes colorRes: Int, context: Context): Int {
            return ContextCompat.getColor(context, colorRes)
        }

        /**
         * Create [GradientDrawable] from [backgroundResId]
         *
         * @param backgroundResId A resource ID for [GradientDrawable]
         * @param backgroundColorRes This color will apply on [backgroundResId]'s background color.
         * @param context [Context]
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun createRoundedBackground(
            context: Context,
            @DrawableRes backgroundResId: Int,
            @ColorRes backgroundColorRes: Int,
        ): GradientDrawable {
            // The safe cast yields null when the resource is missing or is not a GradientDrawable;
            // in that case setColor on the next line is skipped.
            val gradientDrawable = context.getDrawable(backgroundResId)
                ?.mutate() as? GradientDrawable
            gradientDrawable?.setColor(resolveColor(backgroundColorRes, context))
            // The fallback is a blank GradientDrawable, without the requested color.
            return gradientDrawable ?: GradientDrawable()
        }

        /**
         * Create [StateListDrawable]
         *
         * @param context [Context].
         * @param styleSetting [ButtonStyleSetting].
         */
        fun createButtonBackground(
            context: Context,
            styleSetting: ButtonStyleSetting
        ): StateListDrawable {
            // These are resource ids, not color values; they are only resolved once all three
            // drawables have loaded.
            val enableFill = styleSetting.enableBackgroundColor
            val activeFill = styleSetting.activeBackgroundColor
            val unableFill = styleSetting.unableBackgroundColor
            val enableStroke = styleSetting.enableStrokeColor
            val activeStroke = styleSetting.activeStrokeColor
            val unableStroke = styleSetting.unableStrokeColor
            val strokeSize = styleSetting.strokeSize

            // Each state uses its own mutated drawable, so the fills and strokes set below never
            // leak between states.
            val enableDrawable =
                context.getDrawable(R.drawable.shape_send_request_button_enable_background)
                    ?.mutate() as? GradientDrawable
            val activeDrawable =
                context.getDrawable(R.drawable.shape_send_request_button_active_background)
                    ?.mutate() as? GradientDrawable
            val unableDrawable =
                context.getDrawable(R.drawable.shape_send_request_button_unable_background)
                    ?.mutate() as? GradientDrawable
            // When any of the three drawables fails to load, the StateListDrawable is returned
            // with no states at all.
            return StateListDrawable().run {
                // Set drawable if all items not null
                if (enableDrawable != null && activeDrawable != null && unableDrawable != null) {

                    // getDimension returns pixels as a float and toInt() truncates it, so 1.5px
                    // becomes a 1px stroke.
                    val strokeSizeInt = context.resources.getDimension(strokeSize).toInt()

                    enableDrawable.apply {
                        setColor(resolveColor(enableFill, context))
                        when {
                            // The check compares resource ids, so a stroke is skipped only for
                            // android.R.color.transparent itself; a different resource whose color
                            // is transparent still gets a stroke.
                            enableStroke != android.R.color.transparent -> {
                                setStroke(strokeSizeInt, ColorStateList.valueOf(resolveColor(enableStroke, context)))
                            }
                        }
                    }
                    activeDrawable.apply {
                        setColor(resolveColor(activeFill, context))
                        when {
                            activeStroke != android.R.color.transparent -> {
                                setStroke(strokeSizeInt, ColorStateList.valueOf(resolveColor(activeStroke, context)))
                            }
                        }
                    }
                    unableDrawable.apply {
                        setColor(resolveColor(unableFill, context))

                        when {
                            unableStroke != android.R.color.transparent -> {
                                setStroke(strokeSizeInt, ColorStateList.valueOf(resolveColor(unableStroke, context)))
                            }
                        }
                    }
                    // A StateListDrawable uses the first entry that matches. These three sets do
                    // not overlap and together cover every state, so each state maps to exactly
                    // one drawable.
                    addState(
                        intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed),
                        activeDrawable
                    )
                    addState(
                        intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed),
                        enableDrawable
                    )
                    addState(
                        intArrayOf(-android.R.attr.state_enabled),
                        unableDrawable
                    )
                }
                return@run this
            }
        }

        /**
         * Create ColorStateList
         *
         * @param context [Context].
         * @param styleSetting [ButtonStyleSetting].
         */
        fun createButtonTextColors(
            context: Context,
            styleSetting: ButtonStyleSetting
        ): ColorStateList {
            // The text colors use the same state mapping as createButtonBackground: pressed uses
            // active, enabled uses enable, disabled uses unable.
            val enableTextColor = styleSetting.enableTextColor
            val activeTextColor = styleSetting.activeTextColor
            val unableTextColor = styleSetting.unableTextColor
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed),
                intArrayOf(-android.R.attr.state_enabled)
            )
            // This array runs parallel to states, so index i is the color for states[i]. For
            // example, an enabled, pressed button shows activeTextColor.
            val textColorsState = intArrayOf(
                resolveColor(activeTextColor, context),
                resolveColor(enableTextColor, context),
                resolveColor(unableTextColor, context)
            )
            return ColorStateList(states, textColorsState)
        }

        /**
         * Hash function MD5, as lowercase hex
         */
        fun md5(oriString: String): String {
            // MD5 is a standard algorithm that the JDK always provides, so getInstance does not
            // throw here.
            val m = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray() encodes as UTF-8, so the hash depends on those bytes.
            m.update(oriString.toByteArray())
            val bytes = m.digest()
            val s = StringBuffer()
            for (b in bytes) {
                // Masking with 0xFF turns a signed byte into 0..255 (byte -1 becomes 255, printed
                // "ff"). %02x pads to two digits (10 becomes "0a"), which gives a 32-character
                // result.
                s.append(String.format("%02x", 0xFF and b.toInt()))
            }
            return s.toString()
        }

        /**
         * Nothing happens unless the view already has a GradientDrawable background. resources
         * supplies the stroke width and context supplies the color.
         */
        fun applyStrokeToBackground(
            resources: Resources,
            context: Context,
            view: View,
            @ColorRes color: Int,
            @DimenRes size: Int
        ) {
            // mutate() keeps the stroke off other views that share the same background resource.
            val backgroundDrawable = view.background?.mutate() as? GradientDrawable
            backgroundDrawable?.setStroke(resources.getDimension(size).toInt(), resolveColor(color, context))
        }
    }
}
