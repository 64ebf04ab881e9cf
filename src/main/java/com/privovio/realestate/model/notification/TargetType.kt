package com.privovio.realestate.model.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Jump Page target spec
 *
 *  - MainPage
 *  - EstimatePage
 *  - AccountPage
 *  - EstimateEditPage
 *  - SearchPage
 *  - MapCommunityPage
 *  - FollowPage
 *  - MapCommunity
 *  - MapCommunityArticle
 *  - WebView
 *  - Browser
 *  - MapTarget
 *
 */
sealed class TargetType : Parcelable {

    /** MainPage  */
    object MainPage : TargetType(){
        /**
         * Describe the kinds of special objects contained in this Parcelable's
         * marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshaled
         * by the Parcelable.
         */
        override fun describeContents(): Int {
            // No file descriptors or other special objects are written, so the flag set is empty;
            // every subtype in this hierarchy returns 0 for the same reason.
            return 0
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The singleton has no state, so one int serves as a presence marker. CREATOR maps any
            // nonzero value back to this same instance, so writing 0 here would make every read
            // return null.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MainPage> = object : Parcelable.Creator<MainPage> {
            // 0: false, !0: true
            override fun createFromParcel(source: Parcel): MainPage? {
                // Returning the existing instance keeps identity, so `===` and `when` checks
                // against MainPage still match after a round trip. A zero marker yields null, and
                // callers must handle that case.
                return if (source.readInt() != 0) MainPage else null
            }

            override fun newArray(size: Int): Array<MainPage?> {
                // The Creator contract asks for a typed array of the given size, and every slot
                // starts out null.
                return arrayOfNulls(size)
            }
        }
    }

    /** EstimatePage  */
    object EstimatePage : TargetType(){
        /**
         * Describe the kinds of special objects contained in this Parcelable's
         * marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshaled
         * by the Parcelable.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This uses the same one-int marker as MainPage. The marker says nothing about which
            // subtype was written, so the reader must already know which CREATOR to use.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EstimatePage> = object : Parcelable.Creator<EstimatePage> {
            // 0: false, !0: true
            override fun createFromParcel(source: Parcel): EstimatePage? {
                return if (source.readInt() != 0) EstimatePage else null
            }

            override fun newArray(size: Int): Array<EstimatePage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** AccountPage  */
    object AccountPage : TargetType(){
        /**
         * Describe the kinds of special objects contained in this Parcelable's
         * marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshaled
         * by the Parcelable.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AccountPage> = object : Parcelable.Creator<AccountPage> {
            // 0: false, !0: true
            override fun createFromParcel(source: Parcel): AccountPage? {
                return if (source.readInt() != 0) AccountPage else null
            }

            override fun newArray(size: Int): Array<AccountPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** EstimateEditPage  */
    object EstimateEditPage : TargetType(){
        /**
         * Describe the kinds of special objects contained in this Parcelable's
         * marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshaled
         * by the Parcelable.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EstimateEditPage> = object : Parcelable.Creator<EstimateEditPage> {
            // 0: false, !0: true
            override fun createFromParcel(source: Parcel): EstimateEditPage? {
                return if (source.readInt() != 0) EstimateEditPage else null
            }

            override fun newArray(size: Int): Array<EstimateEditPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** SearchPage  */
    object SearchPage : TargetType(){
        /**
         * Describe the kinds of special objects contained in this Parcelable's
         * marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshaled
         * by the Parcelable.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SearchPage> = object : Parcelable.Creator<SearchPage> {
            // 0: false, !0: true
            override fun createFromParcel(source: Parcel): SearchPage? {
                return if (source.readInt() != 0) SearchPage else null
            }

            override fun newArray(size: Int): Array<SearchPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** MapCommunityPage  */
    object MapCommunityPage : TargetType(){
        /**
         * Describe the kinds of special objects contained in this Parcelable's
         * marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshaled
         * by the Parcelable.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MapCommunityPage> = object : Parcelable.Creator<MapCommunityPage> {
            // 0: false, !0: true
            override fun createFromParcel(source: Parcel): MapCommunityPage? {
                return if (source.readInt() != 0) MapCommunityPage else null
            }

            override fun newArray(size: Int): Array<MapCommunityPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** FollowPage  */
    object FollowPage : TargetType(){
        /**
         * Describe the kinds of special objects contained in this Parcelable's
         * marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshaled
         * by the Parcelable.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FollowPage> = object : Parcelable.Creator<FollowPage> {
            // 0: false, !0: true
            override fun createFromParcel(source: Parcel): FollowPage? {
                return if (source.readInt() != 0) FollowPage else null
            }

            override fun newArray(size: Int): Array<FollowPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** MapCommunity  */
    data class MapCommunity(
        /** Aptid  */
        val aptid: String = ""
    ) : TargetType(){
        /**
         * Describe the kinds of special objects contained in this Parcelable's
         * marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshaled
         * by the Parcelable.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // aptid is non-null, so a null string is never written from here, and the `!!` on read
            // can only fail for a parcel this method did not write.
            dest.writeString(aptid)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MapCommunity> = object : Parcelable.Creator<MapCommunity> {
                // Values must be read in the order writeToParcel wrote them. This type writes a
                // single string, so it reads exactly one.
                override fun createFromParcel(source: Parcel): MapCommunity =
                    MapCommunity(
                        source.readString()!!
                    )

                override fun newArray(size: Int): Array<MapCommunity?> = arrayOfNulls(size)
            }
        }
    }

    /** MapCommunityArticle  */
    data class MapCommunityArticle(
        /** Aptid  */
        val aptid: String = "",
        /** Articleid  */
        val articleid: String = ""
    ) : TargetType(){
        /**
         * Describe the kinds of special objects contained in this Parcelable's
         * marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshaled
         * by the Parcelable.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // createFromParcel passes the first string as aptid and the second as articleid. Both
            // are Strings, so reordering only one side would swap the values silently instead of
            // failing.
            dest.writeString(aptid)
            dest.writeString(articleid)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MapCommunityArticle> = object : Parcelable.Creator<MapCommunityArticle> {
                override fun createFromParcel(source: Parcel): MapCommunityArticle =
                    MapCommunityArticle(
                        source.readString()!!,
                        source.readString()!!
                    )

                override fun newArray(size: Int): Array<MapCommunityArticle?> = arrayOfNulls(size)
            }
        }
    }

    /** WebView  */
    data class WebView(
        /** Title  */
        @SerializedName("title")
        val title: String = "",
        /** Url  */
        @SerializedName("url")
        val url: String = ""
    ) : TargetType(){
        /**
         * Describe the kinds of special objects contained in this Parcelable's
         * marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshaled
         * by the Parcelable.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Title is written first and url second, matching the constructor order the reader
            // uses. Swapping either side alone would put the url into title with no error.
            dest.writeString(title)
            dest.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WebView> = object : Parcelable.Creator<WebView> {
                // readString()!! throws NullPointerException if the parcel holds a null string.
                // writeToParcel never produces one because both fields are non-null.
                override fun createFromParcel(source: Parcel): WebView =
                    WebView(
                        source.readString()!!,
                        source.readString()!!
                    )

                override fun newArray(size: Int): Array<WebView?> = arrayOfNulls(size)
            }
        }
    }

    /** Browser  */
    data class Browser(
        /** Title  */
        @SerializedName("title")
        val title: String = "",
        /** Url  */
        @SerializedName("url")
        val url: String = ""
    ) : TargetType(){
        /**
         * Describe the kinds of special objects contained in this Parcelable's
         * marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshaled
         * by the Parcelable.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This writes exactly the same layout as WebView, title then url. The bytes alone
            // cannot tell the two apart, so the CREATOR chosen by the reader decides which type
            // comes back.
            dest.writeString(title)
            dest.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Browser> = object : Parcelable.Creator<Browser> {
                override fun createFromParcel(source: Parcel): Browser =
                    Browser(
                        source.readString()!!,
                        source.readString()!!
                    )

                override fun newArray(size: Int): Array<Browser?> = arrayOfNulls(size)
            }
        }
    }

    /** MapTarget  */
    data class MapTarget(
        /** Lat  */
        @SerializedName("lat")
        val lat: Double = 0.0,
        /** Lng  */
        @SerializedName("lng")
        val lng: Double = 0.0,
        /** Radius  */
        @SerializedName("radius")
        val radius: Double = 0.0
    ) : TargetType(){
        /**
         * Describe the kinds of special objects contained in this Parcelable's
         * marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshaled
         * by the Parcelable.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Three untagged doubles are written in the fixed order lat, lng, radius, and the
            // reader relies on position alone. With the defaults, a MapTarget built without
            // arguments holds 0.0, 0.0 and radius 0.0.
            dest.writeDouble(lat)
            dest.writeDouble(lng)
            dest.writeDouble(radius)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MapTarget> = object : Parcelable.Creator<MapTarget> {
                // Each readDouble takes the next value in sequence. If the read order drifted from
                // the write order, a point written as (25.0, 121.5) would come back as (121.5,
                // 25.0) with no error raised.
                override fun createFromParcel(source: Parcel): MapTarget =
                    MapTarget(
                        source.readDouble(),
                        source.readDouble(),
                        source.readDouble()
                    )

                override fun newArray(size: Int): Array<MapTarget?> = arrayOfNulls(size)
            }
        }
    }
}
