package com.chibatching.worldclockwidget.preference

import com.chibatching.kotpref.KotprefModel

object AppSettings : KotprefModel() {
    var widgetListSortType by enumValuePref(WidgetListSortType.NEWEST)
}
