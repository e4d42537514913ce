package com.chibatching.worldclockwidget.fontpicker

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the font style dialog: the chosen family and the widget being set up. */
data class FontSettingDialogFragmentArgs(val familyName: String, val appWidgetId: Int) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("familyName", familyName)
        putInt("appWidgetId", appWidgetId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = FontSettingDialogFragmentArgs(bundle.getString("familyName")!!, bundle.getInt("appWidgetId"))
    }
}
