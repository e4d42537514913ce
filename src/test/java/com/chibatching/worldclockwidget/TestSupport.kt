package com.chibatching.worldclockwidget

import android.appwidget.AppWidgetManager
import android.os.Looper
import com.chibatching.worldclockwidget.di.AppModule
import com.chibatching.worldclockwidget.model.Layout
import com.chibatching.worldclockwidget.model.WidgetSetting
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.WidgetSettingRepository

/** Runs the main looper until [done] holds (work on Room's and WorkManager's threads takes real time). */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done() || System.currentTimeMillis() > end) return
        Thread.sleep(20)
    }
}

fun setting(widgetId: Int, timeZone: String, label: String) = WidgetSetting(
    widgetId, timeZone, label, -1, 0xFFFFFF, "M/d", false, 12, 22, 12, false,
    Layout.Start, false, null, null, false, null, null, false
)

/** Places ClockWidgets on the home screen and stores their settings; returns their ids. */
fun placeWidgets(vararg settings: (Int) -> WidgetSetting): List<Int> {
    val context = RuntimeEnvironment.getApplication()
    val ids = shadowOf(AppWidgetManager.getInstance(context))
        .createWidgets(ClockWidget::class.java, R.layout.widget_clock, settings.size).toList()
    val database = AppModule.provideDatabase(context)
    runBlocking {
        ids.zip(settings).forEach { (id, setting) ->
            WidgetSettingRepository(database.widgetSettingDao()).save(setting(id))
        }
    }
    database.close()
    return ids
}
