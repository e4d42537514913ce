package com.chibatching.worldclockwidget.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.chibatching.worldclockwidget.R

/** Arguments of the settings screen: the widget being set up. */
data class SettingsFragmentArgs(val appWidgetId: Int) : NavArgs {
    /**
     * The key "appWidgetId" must match the one read in fromBundle.
     */
    fun toBundle() = Bundle().apply { putInt("appWidgetId", appWidgetId) }

    companion object {
        /**
         * A bundle without the key gives 0, which is INVALID_APPWIDGET_ID.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SettingsFragmentArgs(bundle.getInt("appWidgetId"))
    }
}

/** Where the settings screen leads: the city, app and font pickers. */
object SettingsFragmentDirections {
    /**
     * These directions carry no arguments; each only names its nav graph action.
     */
    fun actionSettingsFragmentToCityPickFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_cityPickFragment)

    fun actionSettingsFragmentToSettingsSelectAppDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsSelectAppDialogFragment)

    fun actionSettingsFragmentToFontPickGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_fontPickGraph)
}
