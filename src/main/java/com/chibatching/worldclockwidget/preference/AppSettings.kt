package com.chibatching.worldclockwidget.preference

import com.chibatching.kotpref.KotprefModel
import worldclock.core.app.sort.SortOrder

object AppSettings : KotprefModel() {
    /**
     * Holds NEWEST until the user picks another sort order.
     */
    var sortType by enumValuePref(SortOrder.NEWEST)
}
