package com.privovio.realestate.ui.account.modle

import android.os.Parcel
import android.os.Parcelable

/**
 * The signed-in member as the drawer, account page and forum show it. Callers read the nickname
 * also as name/nickName, the account also as mail, and the image URL also as avatar.
 */
data class UserInfo(
    val nickname: String = "",
    val account: String = "",
    val imageUrl: String = "",
    val isLogin: Boolean = true,
) : Parcelable {

    val name: String get() = nickname
    val nickName: String get() = nickname
    val mail: String get() = account
    val avatar: String get() = imageUrl

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickname)
        parcel.writeString(account)
        parcel.writeString(imageUrl)
        parcel.writeInt(if (isLogin) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel): UserInfo = UserInfo(
                nickname = parcel.readString()!!,
                account = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                isLogin = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }
    }
}
