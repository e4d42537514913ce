package com.chibatching.worldclockwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chibatching.worldclockwidget.settings.SettingsActivity
import com.chibatching.worldclockwidget.settings.SettingsFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app under Robolectric as Android does and prints the texts on the screen (see README);
 * not one of the tests: surefire runs it only when asked for with -Dtest=Launch.
 */
@RunWith(AppTestRunner::class)
class Launch {
    @Test
    fun start() {
        // -Dwidget=<id> opens that widget's settings screen instead of the widget list; a value
        // that isn't a number makes toInt throw.
        val widgetId = System.getProperty("widget")?.toInt()
        val activity: Activity = if (widgetId == null) {
            Robolectric.buildActivity(MainActivity::class.java).setup().get()
        } else {
            val intent = Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        }
        // Let the main looper run; a settings screen first loads the widget's settings
        waitUntil { activity !is SettingsActivity || activity.currentFragment() is SettingsFragment }
        println("== ${activity.javaClass.simpleName}: ${activity.title}")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        // Skips a hidden view's whole subtree, since its children aren't on the screen whatever
        // their own visibility.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
