/*
 * Carries the register pages' resource ids for the background, texts, input fields, error states
 * and icons, together with four ButtonStyleSettings, showGuestButton and useDefaultStyle. The
 * getters after the constructor only rename stored fields for the pages that read them. Parceling
 * writes the whole object as one Serializable, and createFromParcel reads it back with a cast.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 註冊頁 (手機、Email、設定密碼) 的樣式; useDefaultStyle 時頁面保留版面原樣
 */
data class RegisterStyleSetting(
    val backgroundResource: Int,
    val toolbarTitleTextColor: Int,
    val inputInfoTextColor: Int,
    val countryCodeTextColor: Int,
    val divideLineBackground: Int,
    val titleTextColor: Int,
    val editTextTextColor: Int,
    val editTextHintColor: Int,
    val editTextBorderColor: Int,
    val editTextBorderWidth: Int,
    val editTextBackgroundColor: Int,
    val editTextErrorBorderColor: Int,
    val errorInfoTextColor: Int,
    val otherWayInfoTextColor: Int,
    val licenseTextColor: Int,
    val goToButtonIcon: Int,
    val cellphoneButtonIcon: Int,
    val guestIconTintColor: Int,
    val otherWayDivideLineBackground: Int,
    val sendButtonStyle: ButtonStyleSetting,
    val goToEmailButtonStyle: ButtonStyleSetting,
    val cellphoneButtonStyle: ButtonStyleSetting,
    val guestButtonStyle: ButtonStyleSetting,
    val showGuestButton: Boolean,
    val suggestionWord: Int,
    val suggestionWordTextColor: Int,
    val useDefaultStyle: Boolean
) : Parcelable, Serializable {
    val backgroundRes: Int get() = backgroundResource
    val toolbarTitleColor: Int get() = toolbarTitleTextColor
    val editTextColor: Int get() = editTextTextColor
    val guestIconTint: Int get() = guestIconTintColor
    /**
     * Both buttonStyle and nextButtonStyle return sendButtonStyle, so these names cannot style two
     * buttons apart. The go-to-email, cellphone and guest buttons have their own fields.
     */
    val buttonStyle: ButtonStyleSetting get() = sendButtonStyle
    val nextButtonStyle: ButtonStyleSetting get() = sendButtonStyle
    val isDefaultStyle: Boolean get() = useDefaultStyle
    /**
     * The privacy-and-service text takes the license text colour.
     */
    val privacyServiceTextColor: Int get() = licenseTextColor

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RegisterStyleSetting> {
        /**
         * readSerializable returns whatever writeToParcel wrote. The cast throws
         * ClassCastException if the parcel holds another type at that position.
         */
        override fun createFromParcel(parcel: Parcel): RegisterStyleSetting = parcel.readSerializable() as RegisterStyleSetting

        override fun newArray(size: Int): Array<RegisterStyleSetting?> = arrayOfNulls(size)
    }
}
