package com.chibatching.worldclockwidget.citypicker

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.preference.Preference
import com.chibatching.worldclockwidget.AppTestRunner
import com.chibatching.worldclockwidget.R
import com.chibatching.worldclockwidget.clickOn
import com.chibatching.worldclockwidget.citypicker.map.CityPickMapFragment
import com.chibatching.worldclockwidget.currentFragment
import com.chibatching.worldclockwidget.find
import com.chibatching.worldclockwidget.nodes
import com.chibatching.worldclockwidget.openSettings
import com.chibatching.worldclockwidget.placeWidgets
import com.chibatching.worldclockwidget.preference.SettingHolder
import com.chibatching.worldclockwidget.semantics
import com.chibatching.worldclockwidget.setting
import com.chibatching.worldclockwidget.settings.SettingsActivity
import com.chibatching.worldclockwidget.settings.SettingsFragment
import com.chibatching.worldclockwidget.texts
import com.chibatching.worldclockwidget.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class CityPickTest {
    private fun openPicker(): SettingsActivity {
        val (activity, fragment) = openSettings(placeWidgets({ setting(it, "Europe/London", "London") }).single())
        fragment.findPreference<Preference>(fragment.getString(R.string.key_time_zone))!!.performClick()
        // Adelaide showing means the city list itself has loaded, not just the fragment.
        waitUntil { activity.currentFragment() is CityPickFragment && activity.picker().texts().contains("Adelaide") }
        return activity
    }

    private fun SettingsActivity.picker(): SemanticsNode = currentFragment()!!.requireView().semantics()!!

    private fun SettingsActivity.type(text: String) {
        // The first node that accepts text is the search field.
        picker().nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        waitUntil { true }
    }

    private fun SettingsActivity.timeZoneSummary() = (currentFragment() as SettingsFragment)
        .findPreference<Preference>(getString(R.string.key_time_zone))!!.summary.toString()

    @Test
    fun typingFiltersTheCitiesAndPickingOneSetsTheZone() {
        val activity = openPicker()

        activity.type("tok")
        assertTrue(activity.picker().texts().contains("Tokyo"))
        assertFalse(activity.picker().texts().contains("London"))

        activity.picker().clickOn("Tokyo")
        waitUntil { activity.currentFragment() is SettingsFragment }
        assertEquals("Asia/Tokyo", SettingHolder.timeZone)
        assertEquals("Tokyo", SettingHolder.label)
        // The summary starts with the zone's GMT offset; Tokyo is +09:00.
        assertTrue(activity.timeZoneSummary().startsWith("GMT+09:00 "))
    }

    @Test
    fun textMatchingNoCityListsNothingAndBackClearsTheSearchFirst() {
        val activity = openPicker()

        activity.type("zzz")
        // With no city matching, only the Map button is left besides the typed text itself.
        assertEquals(listOf("Map"), activity.picker().texts().filter { it != "zzz" })

        // The first back only clears the search and stays on the picker; the second leaves it.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.picker().texts().contains("Adelaide") }
        assertTrue(activity.currentFragment() is CityPickFragment)
        assertTrue(activity.picker().texts().containsAll(listOf("Adelaide", "Anchorage")))

        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.currentFragment() is SettingsFragment }
        assertTrue(activity.currentFragment() is SettingsFragment)
        // Leaving without picking keeps the stored zone.
        assertEquals("Europe/London", SettingHolder.timeZone)
    }

    @Test
    fun tapOnTheMapPicksTheNearestCity() {
        val activity = openPicker()
        activity.picker().clickOn("Map")
        waitUntil { activity.currentFragment() is CityPickMapFragment }
        val map = activity.currentFragment()!!.requireView().find(ComposeView::class.java)!!
        // Until layout the width is 0, and the tap coordinates below would all be 0.
        waitUntil { map.width > 0 }

        // Longitude -180..180 maps linearly onto 0..width and latitude 90..-90 onto 0..height; for
        // Paris on a 1000 × 500 view, x = 182.35 / 360 × 1000 ≈ 506.5 and y = 41.14 / 180 × 500 ≈
        // 114.3.
        val x = ((2.35 + 180) / 360 * map.width).toFloat()
        val y = ((90 - 48.86) / 180 * map.height).toFloat()
        val time = SystemClock.uptimeMillis()
        // Down then up at the same point 50 ms later reads as a tap; the last argument to obtain
        // is metaState.
        map.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        waitUntil { activity.currentFragment() is SettingsFragment }

        assertEquals("Europe/Paris", SettingHolder.timeZone)
        assertEquals("Paris", SettingHolder.label)
    }
}
