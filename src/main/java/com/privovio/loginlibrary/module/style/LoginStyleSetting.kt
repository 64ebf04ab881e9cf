/*
 * Holds the login and first-use pages' resource ids and two ButtonStyleSettings, loginButtonStyle
 * and buttonColorRes. It goes into a Parcel as a single Serializable and comes back through
 * readSerializable with a cast. Some fields have near-identical names, such as isShowCloseButton
 * and showCloseButton, or closeIcon and closeButtonImageRes. Each one is a separate constructor
 * value, and nothing here keeps the pairs equal.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 登入頁與首次使用頁的樣式: 資源 id (背景、圖示、顏色、框線寬度) 與按鈕樣式; isUseDefaultStyle 時頁面保留版面原樣
 */
data class LoginStyleSetting(
    val loginPageBackground: Int,
    val customTopBackground: Int,
    val customTopImage: Int,
    val editTextBackgroundColor: Int,
    val editTextTextColor: Int,
    val editTextHintColor: Int,
    val editTextStrokeColor: Int,
    val editTextStrokeWidth: Int,
    val accountIcon: Int,
    val accountActiveIcon: Int,
    val passwordIcon: Int,
    val passwordActiveIcon: Int,
    val forgotPasswordTextColor: Int,
    val registryTextColor: Int,
    val rememberPasswordTextColor: Int,
    val switchCheckedDrawable: Int,
    val switchUncheckedDrawable: Int,
    val operationAreaColor: Int,
    val isShowCloseButton: Boolean,
    val closeIcon: Int,
    val loginButtonStyle: ButtonStyleSetting,
    val firstUseBackgroundRes: Int,
    val topImageRes: Int,
    val buttonColorRes: ButtonStyleSetting,
    val infoTextColorRes: Int,
    val showCloseButton: Boolean,
    val closeButtonImageRes: Int,
    val isUseDefaultStyle: Boolean
) : Parcelable, Serializable {
    /**
     * Gives isUseDefaultStyle the name that the other page styles use for their default-style
     * flag.
     */
    val useDefaultStyle: Boolean get() = isUseDefaultStyle

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoginStyleSetting> {
        override fun createFromParcel(parcel: Parcel): LoginStyleSetting = parcel.readSerializable() as LoginStyleSetting

        override fun newArray(size: Int): Array<LoginStyleSetting?> = arrayOfNulls(size)
    }
}
