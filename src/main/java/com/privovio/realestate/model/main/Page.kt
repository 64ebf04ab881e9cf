/*
 * Fixed set of parcelable page singletons; the name given to Page is a plain constructor
 * parameter, not a property, so it cannot be read back later.
 */
package com.privovio.realestate.model.main

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * sealed class 主要用來
 * 1. 限定有限的子類別
 * 2. 表示 restricted class hierarchy
 */
sealed class Page(name: String) : Parcelable {

    @Parcelize
    object Worship : Page("worship")

    @Parcelize
    object Almanac : Page("almanac")

    @Parcelize
    object Light : Page("light")

    @Parcelize
    object Account : Page("account")

    @Parcelize
    object Fortune : Page("fortune")

}
