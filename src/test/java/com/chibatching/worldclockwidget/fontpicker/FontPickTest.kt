package com.chibatching.worldclockwidget.fontpicker

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import com.chibatching.worldclockwidget.AppTestRunner
import com.chibatching.worldclockwidget.R
import com.chibatching.worldclockwidget.clickOn
import com.chibatching.worldclockwidget.currentFragment
import com.chibatching.worldclockwidget.model.WidgetSetting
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
class FontPickTest {
    /**
     * The font group's key is given as a literal string, not a string resource like the other
     * keys.
     */
    private fun SettingsFragment.fontSummary() = findPreference<Preference>("key_group_more_font_setting")!!.summary.toString()

    private fun openPicker(): SettingsActivity {
        val (activity, fragment) = openSettings(placeWidgets({ setting(it, "Asia/Tokyo", "Tokyo") }).single())
        fragment.findPreference<Preference>("key_group_more_font_setting")!!.performClick()
        // Merriweather showing means the font list has loaded from its file, not just the
        // fragment.
        waitUntil { activity.currentFragment() is FontPickFragment && activity.fonts().contains("Merriweather") }
        return activity
    }

    private fun SettingsActivity.fonts() = currentFragment()!!.requireView().semantics()?.texts().orEmpty()

    @Test
    fun listLoadsFromItsFileAndFiltersByNameAndCategory() {
        val activity = openPicker()
        assertTrue(activity.fonts().containsAll(listOf("Merriweather", "Serif")))

        activity.currentFragment()!!.requireView().findViewById<SearchView>(R.id.search_view).setQuery("mono", false)
        waitUntil { !activity.fonts().contains("Merriweather") }
        assertTrue(activity.fonts().containsAll(listOf("Roboto Mono", "Space Mono")))
        assertFalse(activity.fonts().contains("Source Code Pro")) // a monospace family whose name doesn't match

        // Clears the query first so the category filter is checked on its own.
        activity.currentFragment()!!.requireView().findViewById<SearchView>(R.id.search_view).setQuery("", false)
        // ☑ marks a category that is shown; tapping it hides its families and the label turns to ☐
        // Serif.
        activity.currentFragment()!!.requireView().semantics()!!.clickOn("☑ Serif")
        waitUntil { !activity.fonts().contains("Merriweather") && activity.fonts().contains("Roboto") && activity.fonts().contains("☐ Serif") }
        assertTrue(activity.fonts().contains("☐ Serif"))
        assertFalse(activity.fonts().contains("Merriweather"))
        assertTrue(activity.fonts().contains("Roboto"))
    }

    @Test
    fun backClosesTheSearchFirstThenLeavesThePicker() {
        val activity = openPicker()
        val searchView = activity.currentFragment()!!.requireView().findViewById<SearchView>(R.id.search_view)
        // Expanded first, so back has an open search to close.
        searchView.isIconified = false
        searchView.setQuery("mono", false)
        activity.onBackPressedDispatcher.onBackPressed()
        // Merriweather is back once back has cleared the query.
        waitUntil { activity.fonts().contains("Merriweather") }
        assertTrue(activity.currentFragment() is FontPickFragment)
        assertTrue(searchView.isIconified)

        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.currentFragment() is SettingsFragment }
        assertTrue(activity.currentFragment() is SettingsFragment)
    }

    @Test
    fun pickingAFamilyAndStyleAppliesThem() {
        val activity = openPicker()
        activity.currentFragment()!!.requireView().semantics()!!.clickOn("Lora")
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Read again on every call, since the dialog exists only once the click has been handled.
        val dialog = { host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog }
        waitUntil { dialog()?.window?.decorView?.semantics()?.texts()?.contains("Bold Italic") == true }

        dialog()!!.window!!.decorView.semantics()!!.clickOn("Bold Italic")
        waitUntil { activity.currentFragment() is SettingsFragment }

        assertEquals("Lora", SettingHolder.fontFamily)
        // Stored without the space the style list shows, "Bold Italic".
        assertEquals("BoldItalic", SettingHolder.fontStyle)
        assertEquals("Lora - BoldItalic", (activity.currentFragment() as SettingsFragment).fontSummary())
    }

    @Test
    fun storedStyleThatIsNoStyleLeavesTheFamilyAlone() {
        // Only the font fields differ from setting(): custom font off, family Lobster and style
        // "Heavy", which the summary doesn't show.
        val id = placeWidgets({
            setting(it, "Asia/Tokyo", "Tokyo").run {
                WidgetSetting(widgetId, timeZone, label, textColor, backgroundColor, dateFormat, useEnglishDate, labelFontSize,
                    timeFontSize, dateFontSize, use12HourFormat, displayLayout, enableAppLaunch, packageName, activityName,
                    false, "Lobster", "Heavy", false)
            }
        }).single()
        assertEquals("Lobster", openSettings(id).second.fontSummary())
    }
}
