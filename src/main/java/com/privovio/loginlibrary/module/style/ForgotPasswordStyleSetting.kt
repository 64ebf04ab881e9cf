/*
 * Carries the forgot-password page's resource ids for the background, title, tabs, input fields,
 * country code and divider, along with the send button's ButtonStyleSetting. It goes into a Parcel
 * as one Serializable object, so every field, including the nested button style, must stay
 * serializable.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 忘記密碼頁的樣式; useDefaultStyle 時頁面保留版面原樣
 */
data class ForgotPasswordStyleSetting(
    val pageBackground: Int,
    val titleTextColor: Int,
    val pageInfoTextColor: Int,
    val tabIndicatorColor: Int,
    val selectedTabTextColor: Int,
    val tabBackgroundColor: Int,
    val unselectedTabTextColor: Int,
    val tabBorderColor: Int,
    val tabBorderWidth: Int,
    val editTextHintColor: Int,
    val editTextTextColor: Int,
    val editTextBorderColor: Int,
    val editTextBorderWidth: Int,
    val editTextBackgroundColor: Int,
    val countryCodeTextColor: Int,
    val divideLineBackground: Int,
    val sendButtonStyle: ButtonStyleSetting,
    val useDefaultStyle: Boolean
) : Parcelable, Serializable {
    /**
     * Returns tabBorderWidth unchanged, so tab spacing and tab border width are always the same
     * resource.
     */
    val tabSpacingDimenRes: Int get() = tabBorderWidth

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ForgotPasswordStyleSetting> {
        override fun createFromParcel(parcel: Parcel): ForgotPasswordStyleSetting = parcel.readSerializable() as ForgotPasswordStyleSetting

        override fun newArray(size: Int): Array<ForgotPasswordStyleSetting?> = arrayOfNulls(size)
    }
}
