package com.chibatching.worldclockwidget.settings

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import com.chibatching.worldclockwidget.AppViewModel
import com.chibatching.worldclockwidget.ClockWidget
import com.chibatching.worldclockwidget.R
import kotlinx.coroutines.launch

/** Keeps the content above the navigation bar. */
class InsetsListener(private val bottomPadding: Int) : OnApplyWindowInsetsListener {
    /**
     * Padding is the fixed bottomPadding plus the bars' inset, set afresh each time, so repeated
     * calls never add up. For example, 16 + 48 gives 64.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomPadding + bottom)
        // The insets are returned unconsumed, so other views still receive them.
        return insets
    }
}

/** The done button: stores the settings for the widget, redraws the widgets and returns the widget id. */
class LaunchClickListener(
    private val fragment: Fragment,
    private val appWidgetId: Int,
    private val activity: Activity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // These are the activity's view models, shared with the fragment's screens.
        val provider = ViewModelProvider(fragment.requireActivity())
        // The order matters: save, then redraw the widgets, then tell the list, and only then
        // return OK and finish.
        fragment.lifecycleScope.launch {
            provider[SettingsViewModel::class.java].saveWidgetSetting(appWidgetId)
            ClockWidget.updateAllWidgets(activity)
            provider[AppViewModel::class.java].widgetUpdated.emit(Unit)
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
            activity.finish()
        }
    }
}

/** Keeps the settings screen's summaries current as its preferences change. */
class SettingsChangeListener(private val fragment: SettingsFragment) : SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * A null key matches no branch, since every compared key is a resource string.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        when (key) {
            fragment.getString(R.string.key_date_format) -> {
                fragment.updateCustomFormat()
                fragment.updateDateFormatSummary()
            }
            fragment.getString(R.string.key_custom_format) -> {
                // Without custom text the date format stays unchanged.
                val custom = fragment.findPreference<EditTextPreference>(key)?.text ?: return
                // The custom pattern becomes the list's value, so the summary shows it.
                fragment.findPreference<ListPreference>(fragment.getString(R.string.key_date_format))?.value = custom
                fragment.updateDateFormatSummary()
            }
            fragment.getString(R.string.key_english) -> {
                fragment.updateDateFormatEntries()
                fragment.updateDateFormatSummary()
            }
            // A change to any of the three launch keys refreshes the launch-app preference.
            fragment.getString(R.string.key_enable_app_launch),
            fragment.getString(R.string.key_launch_app_package),
            fragment.getString(R.string.key_launch_app_activity) -> fragment.updateLaunchAppPreference()
        }
    }
}
