package com.chibatching.worldclockwidget.settings

import android.app.Activity
import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.chibatching.worldclockwidget.AppTestRunner
import com.chibatching.worldclockwidget.R
import com.chibatching.worldclockwidget.di.AppModule
import com.chibatching.worldclockwidget.openSettings
import com.chibatching.worldclockwidget.placeWidgets
import com.chibatching.worldclockwidget.preference.SettingHolder
import com.chibatching.worldclockwidget.setting
import com.chibatching.worldclockwidget.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.WidgetSettingRepository

@RunWith(AppTestRunner::class)
class SettingsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun <T : Preference> SettingsFragment.pref(key: Int): T = findPreference(getString(key))!!

    @Test
    fun showsTheStoredWidgetAndDoneStoresItsChanges() {
        val id = placeWidgets({ setting(it, "Asia/Tokyo", "Tokyo") }).single()
        val (activity, fragment) = openSettings(id)

        // The summary starts with the zone's GMT offset; Tokyo is +09:00.
        assertTrue(fragment.pref<Preference>(R.string.key_time_zone).summary!!.startsWith("GMT+09:00 "))
        assertEquals("Tokyo", fragment.pref<EditTextPreference>(R.string.key_city_label).text)

        fragment.pref<EditTextPreference>(R.string.key_city_label).text = "Tokyo office"
        activity.findViewById<Button>(R.id.done_button).performClick()
        // Done finishes the activity once the save is over, so the result and the stored row are
        // checked after it.
        waitUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        // A new connection reads what Done stored.
        val database = AppModule.provideDatabase(context)
        assertEquals("Tokyo office", runBlocking { WidgetSettingRepository(database.widgetSettingDao()).load(id) }!!.label)
        database.close()
    }

    @Test
    fun invalidCustomFormatShowsTheErrorSummary() {
        val (_, fragment) = openSettings(placeWidgets({ setting(it, "Asia/Tokyo", "Tokyo") }).single())

        // A valid pattern makes the date-format summary today's date in that pattern.
        fragment.pref<EditTextPreference>(R.string.key_custom_format).text = "yyyy/M/d"
        assertEquals(org.joda.time.DateTime().toString("yyyy/M/d"), fragment.pref<ListPreference>(R.string.key_date_format).summary)

        // "b" isn't a Joda-Time pattern letter, so the summary turns to the error text.
        fragment.pref<EditTextPreference>(R.string.key_custom_format).text = "yyyy-b"
        assertEquals(context.getString(R.string.error_date_format), fragment.pref<ListPreference>(R.string.key_date_format).summary)
    }

    @Test
    fun premiumOnlySettingsAreTurnedOffWithoutPremium() {
        val id = placeWidgets({ setting(it, "Asia/Tokyo", "Tokyo") }).single()
        // Set before the screen opens; without premium, opening it turns both off.
        SettingHolder.setUseCustomFont(true)
        SettingHolder.setAppendTimeZoneAbbreviation(true)
        openSettings(id)

        assertFalse(SettingHolder.isUseCustomFont())
        assertFalse(SettingHolder.isAppendTimeZoneAbbreviation())
    }

    @Test
    fun appPickerStoresTheChosenApp() {
        val app = ActivityInfo().apply {
            packageName = "com.example.calendar"; name = "com.example.calendar.Main"; nonLocalizedLabel = "Calendar"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.calendar" }
        }
        // The activity and a launcher ResolveInfo pointing to it are both registered, so the app
        // shows in the picker's launcher list.
        shadowOf(context.packageManager).addOrUpdateActivity(app)
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ResolveInfo().apply { activityInfo = app }
        )
        val id = placeWidgets({ setting(it, "Asia/Tokyo", "Tokyo") }).single()
        val (activity, fragment) = openSettings(id)
        // Turned on first, since the app picker belongs to app launch.
        fragment.pref<androidx.preference.SwitchPreferenceCompat>(R.string.key_enable_app_launch).isChecked = true

        fragment.pref<Preference>(R.string.key_launch_app_activity).performClick()
        val host = activity.let { it as SettingsActivity }.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        waitUntil { host.childFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog as AlertDialog
        // Position 0 is the only app registered above.
        dialog.listView.performItemClick(dialog.listView, 0, 0)
        waitUntil { fragment.pref<Preference>(R.string.key_launch_app_activity).title == "Calendar" }

        assertEquals("com.example.calendar.Main", SettingHolder.activityName)
        assertEquals("Calendar", fragment.pref<Preference>(R.string.key_launch_app_activity).title)
    }

    @Test
    fun asksForExactAlarmsWhenNotPermitted() {
        // The permission is off before the first settings screen opens, so that screen asks for
        // it.
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val (activity, _) = openSettings(placeWidgets({ setting(it, "Asia/Tokyo", "Tokyo") }).single())

        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", shadowOf(activity).nextStartedActivityForResult.intent.action)
        // Cancel stays disabled while the exact-alarm permission is missing.
        assertFalse(activity.findViewById<Button>(R.id.cancel_button).isEnabled)

        // With checkActivities on, starting an intent that no activity resolves throws; the
        // request intent has none, so the screen falls back to the general settings registered
        // below.
        shadowOf(context).checkActivities(true)
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent("android.settings.SETTINGS"), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Settings" }
        })
        val (fallback, _) = openSettings(placeWidgets({ setting(it, "Asia/Tokyo", "Tokyo") }).single())
        assertEquals("android.settings.SETTINGS", shadowOf(fallback).nextStartedActivityForResult.intent.action)
    }
}
