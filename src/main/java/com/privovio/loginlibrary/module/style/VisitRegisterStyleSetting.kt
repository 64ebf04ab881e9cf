/*
 * Holds the bind-phone pages' resource ids for the background, toolbar, country code, divider,
 * phone input, error states and policy text, along with the next button's ButtonStyleSetting and
 * the isDefaultStyle flag. The getters after the constructor give some of these values generic
 * names, so both sets of names always agree. Writing to a Parcel stores the whole object as one
 * Serializable.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 綁定手機頁 (輸入手機、設定密碼) 的樣式; isDefaultStyle 時頁面保留版面原樣
 */
data class VisitRegisterStyleSetting(
    val mainBackgroundColor: Int,
    val toolbarTextColor: Int,
    val countryCodeTextColor: Int,
    val divideLineColor: Int,
    val phoneInputInfoTextColor: Int,
    val phoneNumberInputTextColor: Int,
    val phoneNumberInputTextHintColor: Int,
    val phoneEditTextBorderColor: Int,
    val phoneEditTextBorderWidth: Int,
    val phoneEditTextBackgroundColor: Int,
    val errorBorderColor: Int,
    val errorTextColor: Int,
    val serviceAndPrivatePolicyTextColor: Int,
    val nextButtonSetting: ButtonStyleSetting,
    val isDefaultStyle: Boolean
) : Parcelable, Serializable {
    /** The names the password page reads. */
    val backgroundColor: Int get() = mainBackgroundColor
    /**
     * titleTextColor is the toolbar text colour, not a separate title colour.
     */
    val titleTextColor: Int get() = toolbarTextColor
    val inputInfoTextColor: Int get() = phoneInputInfoTextColor
    /**
     * Only the input background gets a generic name; the phone border colour and width keep their
     * phone names.
     */
    val editTextBackgroundColor: Int get() = phoneEditTextBackgroundColor
    val editTextErrorBorderColor: Int get() = errorBorderColor
    val errorInfoTextColor: Int get() = errorTextColor
    val buttonStyleSetting: ButtonStyleSetting get() = nextButtonSetting
    /**
     * Matches the flag name used by the forgot-password and register styles.
     */
    val useDefaultStyle: Boolean get() = isDefaultStyle

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VisitRegisterStyleSetting> {
        override fun createFromParcel(parcel: Parcel): VisitRegisterStyleSetting = parcel.readSerializable() as VisitRegisterStyleSetting

        override fun newArray(size: Int): Array<VisitRegisterStyleSetting?> = arrayOfNulls(size)
    }
}
