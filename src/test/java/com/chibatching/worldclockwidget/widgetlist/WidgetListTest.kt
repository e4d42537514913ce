package com.chibatching.worldclockwidget.widgetlist

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.PowerManager
import android.view.View
import android.widget.TextClock
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chibatching.worldclockwidget.AppTestRunner
import com.chibatching.worldclockwidget.AppViewModel
import com.chibatching.worldclockwidget.ClockWidget
import com.chibatching.worldclockwidget.MainActivity
import com.chibatching.worldclockwidget.R
import com.chibatching.worldclockwidget.placeWidgets
import com.chibatching.worldclockwidget.preference.UserState
import com.chibatching.worldclockwidget.setting
import com.chibatching.worldclockwidget.settings.SettingsActivity
import com.chibatching.worldclockwidget.waitUntil
import com.google.android.play.core.review.testing.FakeReviewManager
import kotlinx.coroutines.launch
import worldclock.core.app.widgetlist.ReviewLaunchBlock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class WidgetListTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun MainActivity.labels(): List<String> {
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        // RecyclerView adds rows as children only once it has been measured and laid out; 1000 ×
        // 2000 px fits both widgets.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.label).text.toString() }
    }

    private fun View.findText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    @Test
    fun listsStoredWidgetsInTheChosenOrderAndOpensTheirSettings() {
        // ids[0] is Auckland, placed first; the list shows Berlin, placed last, at the top.
        val ids = placeWidgets({ setting(it, "Pacific/Auckland", "Auckland") }, { setting(it, "Europe/Berlin", "Berlin") })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        waitUntil { activity.labels().size == 2 }
        assertEquals(listOf("Berlin", "Auckland"), activity.labels()) // newest first

        // The sort item switches to name order; a second click switches back to newest first.
        shadowOf(activity).clickMenuItem(R.id.menu_item_sort)
        waitUntil { activity.labels() == listOf("Auckland", "Berlin") && activity.window.decorView.findText("Sort: name") != null }
        assertEquals(listOf("Auckland", "Berlin"), activity.labels())
        assertNotNull(activity.window.decorView.findText("Sort: name"))

        shadowOf(activity).clickMenuItem(R.id.menu_item_sort)
        waitUntil { activity.labels() == listOf("Berlin", "Auckland") }
        assertEquals(listOf("Berlin", "Auckland"), activity.labels())

        // Child 1 is Auckland again after the second switch, so the started intent carries ids[0].
        activity.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)
        assertEquals(ids[0], started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
    }

    @Test
    fun addButtonPinsAWidgetAndOpensItsSettings() {
        // With pinning supported, the add button pins a ClockWidget and then opens its settings.
        shadowOf(AppWidgetManager.getInstance(context)).setRequestPinAppWidgetSupported(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.fab).performClick()
        // single(): no widgets were placed before, so the only id is the one just pinned.
        val id = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, ClockWidget::class.java)).single()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)
        assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
    }

    @Test
    fun widgetDrawsItsLabelZoneAndDate() {
        // Date format "yyyy" makes the date line just the year; with the last flag true the label
        // reads "Tokyo (JST)".
        val id = placeWidgets({ setting(it, "Asia/Tokyo", "Tokyo").let { s ->
            com.chibatching.worldclockwidget.model.WidgetSetting(s.widgetId, s.timeZone, s.label, s.textColor, s.backgroundColor,
                "yyyy", s.useEnglishDate, s.labelFontSize, s.timeFontSize, s.dateFontSize, s.use12HourFormat, s.displayLayout,
                s.enableAppLaunch, s.packageName, s.activityName, s.useCustomFont, s.fontFamily, s.fontStyle, true)
        } }).single()

        ClockWidget.updateAllWidgets(context)
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        // The widget's views are drawn asynchronously; this waits until the clock carries the
        // zone.
        waitUntil { manager.getViewFor(id)?.findViewById<TextClock>(R.id.time)?.timeZone == "Asia/Tokyo" }

        val view = manager.getViewFor(id)
        assertEquals("Tokyo (JST)", view.findViewById<TextView>(R.id.label).text.toString())
        assertEquals("Asia/Tokyo", view.findViewById<TextClock>(R.id.time).timeZone)
        // Tokyo's year, which can differ from the local year around New Year.
        assertEquals(org.joda.time.DateTime(org.joda.time.DateTimeZone.forID("Asia/Tokyo")).year.toString(),
            view.findViewById<TextView>(R.id.date).text.toString())
    }

    @Test
    fun snackbarAsksForTheBatteryExemptionAndFallsBackToSettings() {
        shadowOf(context.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(context.packageName, false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The snackbar shows only while the app isn't exempt from battery optimizations.
        waitUntil { activity.window.decorView.findText("Exempt") != null }

        activity.window.decorView.findText("Exempt")!!.performClick()
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", shadowOf(activity).nextStartedActivityForResult.intent.action)

        // With checkActivities on, the request intent resolves nowhere and throws, so the second
        // tap falls back to the general settings registered below.
        shadowOf(context).checkActivities(true)
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent("android.settings.SETTINGS"), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Settings" }
        })
        activity.window.decorView.findText("Exempt")!!.performClick()
        assertEquals("android.settings.SETTINGS", shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun reviewIsRequestedWhenDueAndLaunchedThroughTheReviewManager() {
        val now = System.currentTimeMillis()
        val reviewManager = FakeReviewManager(context)
        // A first launch just now isn't long enough ago, so no review is offered.
        UserState.firstAppLaunchTime = now
        assertNull(AppViewModel(context, reviewManager).reviewInfo.value)

        // Eight days since the first launch makes the review due.
        UserState.firstAppLaunchTime = now - TimeUnit.DAYS.toMillis(8)
        val viewModel = AppViewModel(context, reviewManager)
        waitUntil { viewModel.reviewInfo.value != null }
        val info = viewModel.reviewInfo.value!!

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment: Fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()
        fragment.viewLifecycleOwner.lifecycleScope.launch(block = ReviewLaunchBlock(fragment, info, reviewManager))
        // Launching the review records its request time, no earlier than now.
        waitUntil { UserState.lastReviewRequestTime >= now }
        assertTrue(UserState.lastReviewRequestTime >= now)
        // A model made after the request offers no review; idle lets its loading finish before the
        // check.
        val asked = AppViewModel(context, reviewManager)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(asked.reviewInfo.value)
    }
}
