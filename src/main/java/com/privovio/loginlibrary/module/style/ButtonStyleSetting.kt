/*
 * Describes a button's look as ten Android resource ids: the background, text and stroke colours
 * for the enabled, active and unable states, plus a stroke-width dimension. The Builder starts
 * from the library's send-button resources, and build() turns its fields into an instance. An
 * instance can go into a Parcel or through Java serialization. In the Parcel form, writeToParcel
 * and the private parcel constructor must keep the same order of ten ints.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.privovio.loginlibrary.R
import java.io.Serializable

/**
 * 按鈕樣式: 可按、按下、不可按三種狀態的底色、文字顏色與框線顏色, 以及框線寬度
 */
data class ButtonStyleSetting(
    @ColorRes val enableBackgroundColor: Int,
    @ColorRes val activeBackgroundColor: Int,
    @ColorRes val unableBackgroundColor: Int,
    @ColorRes val enableTextColor: Int,
    @ColorRes val activeTextColor: Int,
    @ColorRes val unableTextColor: Int,
    @ColorRes val enableStrokeColor: Int,
    @ColorRes val activeStrokeColor: Int,
    @ColorRes val unableStrokeColor: Int,
    @DimenRes val strokeSize: Int
) : Parcelable, Serializable {
    /** The names the success pages read: normal and pressed text colours. */
    val textColor: Int get() = enableTextColor
    val textPressedColor: Int get() = activeTextColor
    /**
     * Like textColor, these aliases only return the stored ids, so they can never differ from
     * enableTextColor and activeTextColor.
     */
    val infoTextColor: Int get() = enableTextColor
    val pressedTextColor: Int get() = activeTextColor

    /** Starts from the library's send-button colours; callers change the states they style. */
    class Builder {
        var enableBackgroundTintColor = R.color.loginlibrary_sendRequest_button_enable_color
        var activeBackgroundTintColor = R.color.loginlibrary_sendRequest_button_active_color
        var unableBackgroundTintColor = android.R.color.transparent
        var enableTextColor = R.color.loginlibrary_generalTextColor
        var activeTextColor = R.color.loginlibrary_generalTextColor
        var unableTextColor = R.color.loginlibrary_sendRequest_button_unable_color
        var unableBorderColor = R.color.loginlibrary_sendRequest_button_unable_color

        /**
         * The enabled and active strokes are always transparent, and the width is always the
         * library's dimen. Only the unable border colour comes from the Builder.
         */
        fun build() = ButtonStyleSetting(
            enableBackgroundTintColor, activeBackgroundTintColor, unableBackgroundTintColor,
            enableTextColor, activeTextColor, unableTextColor,
            android.R.color.transparent, android.R.color.transparent, unableBorderColor,
            R.dimen.loginlibrary_sendRequest_button_unable_borderWidth
        )
    }


    /**
     * Reads the ints in the order writeToParcel writes them; for example, the first int is
     * enableBackgroundColor. Adding a field means changing both lists together.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
        parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        intArrayOf(
            enableBackgroundColor, activeBackgroundColor, unableBackgroundColor, enableTextColor, activeTextColor,
            unableTextColor, enableStrokeColor, activeStrokeColor, unableStrokeColor, strokeSize
        ).forEach { parcel.writeInt(it) }
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
     * looks up when it reads an instance back.
     */
    companion object CREATOR : Parcelable.Creator<ButtonStyleSetting> {
        override fun createFromParcel(parcel: Parcel): ButtonStyleSetting = ButtonStyleSetting(parcel)

        override fun newArray(size: Int): Array<ButtonStyleSetting?> = arrayOfNulls(size)
    }
}
