/*
 * Carries one push message's display text, tap target and history target between components as a
 * Parcelable. NotificationHelper builds it from foreground, background and Uri input, then reads
 * targetType and parameter to choose a TargetType. Reading must consume fields in exactly the
 * order writing produced them.
 */
package com.privovio.realestate.model.notification

import android.os.Parcel
import android.os.Parcelable

/**
 * 用來描敘推播訊息的傳遞用資料
 *
 * @property sn 這推播訊息的唯一號碼
 * @property title 要顯示在推播上的標題
 * @property message 要顯示在推播上的內容
 * @property commonTargetType 歷程紀錄的觸發類型
 * @property commonParameter 歷程紀錄跳轉時需要的參數
 * @property targetType 推播要點撃觸發的類型
 * @property parameter 推播要點撃觸發的參數
 * @property analyticsId 用來顯示點撃率的追蹤碼
 */
data class Payload(
    val sn: Long?,
    val title: String,
    val message: String,
    val commonTargetType: Int,
    val commonParameter: String,
    val targetType: Int,
    val parameter: String,
    val analyticsId: Long?
) : Parcelable {

    /**
     * Each nullable Long is preceded by 1 when present or 0 when absent. For example, sn null and
     * analyticsId 42 writes 0, the six middle fields, then 1 and 42.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (sn != null) {
            parcel.writeInt(1)
            parcel.writeLong(sn)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeInt(commonTargetType)
        parcel.writeString(commonParameter)
        parcel.writeInt(targetType)
        parcel.writeString(parameter)
        if (analyticsId != null) {
            parcel.writeInt(1)
            parcel.writeLong(analyticsId)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TITLE = "title"
        const val MESSAGE = "msg"
        const val TYPE = "targetType"
        const val PARAMETER = "parameter"

        /**
         * These are the codes convertPayloadToTargetType branches on. A new code needs a branch
         * there, or it maps to null.
         */
        const val TYPE_0 = 0  // 是空白 不跳轉任何地方
        const val TYPE_1 = 1  // 試算頁
        const val TYPE_2 = 2  // 我的房地
        const val TYPE_3 = 3  // 試算編輯
        const val TYPE_4 = 4  // 瀏覽器
        const val TYPE_5 = 5  // 內部WebView
        const val TYPE_6 = 6  // 開啟地圖
        const val TYPE_7 = 7  // 搜尋頁
        const val TYPE_8 = 8  // 真地頁
        const val TYPE_9 = 9  // 社區頁
        const val TYPE_10 = 10 // 社區文章頁
        const val TYPE_11 = 11 // 追蹤頁

        @JvmField
        val CREATOR: Parcelable.Creator<Payload> = object : Parcelable.Creator<Payload> {
            override fun createFromParcel(parcel: Parcel): Payload {
                // Strings are asserted non-null because writeToParcel writes non-null properties.
                return Payload(
                    sn = if (parcel.readInt() != 0) parcel.readLong() else null,
                    title = parcel.readString()!!,
                    message = parcel.readString()!!,
                    commonTargetType = parcel.readInt(),
                    commonParameter = parcel.readString()!!,
                    targetType = parcel.readInt(),
                    parameter = parcel.readString()!!,
                    analyticsId = if (parcel.readInt() != 0) parcel.readLong() else null
                )
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }
        }
    }
}
