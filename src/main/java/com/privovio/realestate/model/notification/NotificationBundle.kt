/*
 * Wraps one TargetType so it can travel through a Parcel. Writing stores it as a nested
 * Parcelable, and reading restores it with this class's loader.
 */
package com.privovio.realestate.model.notification

import android.os.Parcel
import android.os.Parcelable

class NotificationBundle(val targetType: TargetType) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(targetType, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationBundle> {
        override fun createFromParcel(parcel: Parcel): NotificationBundle {
            // The non-null assertion throws if the parcel holds null where the target was
            // expected.
            return NotificationBundle(parcel.readParcelable(NotificationBundle::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<NotificationBundle?> {
            return arrayOfNulls(size)
        }
    }
}
