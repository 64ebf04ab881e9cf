/*
 * Holds the verify-code and success pages' resource ids, the resend and send ButtonStyleSettings,
 * the isDefaultStyle flag and two code-field paddings. The getters after the constructor only
 * rename stored fields. Like the other page styles, it is parceled as one Serializable object and
 * read back with a cast, so every field, nested button styles included, must stay serializable.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 驗證碼頁與驗證成功頁的樣式; isDefaultStyle 時頁面保留版面原樣
 */
data class VerifyCodeStyleSetting(
    val toolbarTitleTextColor: Int,
    val pageBackground: Int,
    val messageInfoTextColor: Int,
    val codeInputInfoTextColor: Int,
    val accountTextColor: Int,
    val successTextColor: Int,
    val codeBackgroundColor: Int,
    val codeTextColor: Int,
    val codeHintTextColor: Int,
    val codeStrokeColor: Int,
    val codeStrokeWidth: Int,
    val resendTextColor: Int,
    val resendWaitingTextColor: Int,
    val successImage: Int,
    val resendButtonTextColor: Int,
    val resendButtonStyle: ButtonStyleSetting,
    val sendButtonStyle: ButtonStyleSetting,
    val isDefaultStyle: Boolean,
    /** The binding's verify page pads the code field by these (dp); none unless given. */
    val codeEditTextPaddingLeft: Int = 0,
    val codeEditTextPaddingRight: Int = 0
) : Parcelable, Serializable {
    val useDefaultStyle: Boolean get() = isDefaultStyle
    /**
     * Both backgroundResId and backgroundColor return pageBackground, so one id serves both names,
     * whatever kind of resource it is.
     */
    val backgroundResId: Int get() = pageBackground
    val backgroundColor: Int get() = pageBackground
    val successImageResId: Int get() = successImage
    /**
     * buttonStyle is sendButtonStyle; resendButtonStyle can only be reached by its own name.
     */
    val buttonStyle: ButtonStyleSetting get() = sendButtonStyle

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VerifyCodeStyleSetting> {
        override fun createFromParcel(parcel: Parcel): VerifyCodeStyleSetting = parcel.readSerializable() as VerifyCodeStyleSetting

        override fun newArray(size: Int): Array<VerifyCodeStyleSetting?> = arrayOfNulls(size)
    }
}
