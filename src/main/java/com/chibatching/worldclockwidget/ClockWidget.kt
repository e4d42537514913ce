package com.chibatching.worldclockwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.widget.RemoteViews
import com.chibatching.worldclockwidget.model.WidgetSetting
import com.chibatching.worldclockwidget.settings.SettingsActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import repository.WidgetSettingRepository
import java.util.Locale
import javax.inject.Inject

/** The home-screen clock: draws each placed widget from its stored settings. */
@AndroidEntryPoint(AppWidgetProvider::class)
class ClockWidget : Hilt_ClockWidget() {
    @Inject
    lateinit var widgetSettingRepository: WidgetSettingRepository

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // goAsync keeps the broadcast alive after onUpdate returns, so the IO work below can
        // finish.
        val pending: BroadcastReceiver.PendingResult? = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                appWidgetIds.forEach { widgetId ->
                    widgetSettingRepository.load(widgetId)?.let {
                        appWidgetManager.updateAppWidget(widgetId, remoteViews(context, it))
                    }
                }
            } finally {
                // In finally, so the broadcast is released even when a load or an update throws.
                pending?.finish()
            }
        }
    }

    companion object {
        /** Redraws every placed widget. */
        fun updateAllWidgets(context: Context) {
            // Holds every placed instance; an empty array is still broadcast.
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, ClockWidget::class.java))
            context.sendBroadcast(
                Intent(context, ClockWidget::class.java)
                    .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }

        fun remoteViews(context: Context, setting: WidgetSetting): RemoteViews {
            val zone = DateTimeZone.forID(setting.timeZone)
            val now = DateTime(zone)
            // For example "Tokyo (JST)": the abbreviation is the zone's short name at this
            // instant, so it follows daylight saving.
            val label = if (setting.appendTimeZoneAbbreviation) {
                "${setting.label} (${zone.getShortName(now.millis)})"
            } else {
                setting.label
            }
            // Locale.ENGLISH forces English month and day names; otherwise the device locale is
            // used.
            val date = if (setting.useEnglishDate) now.toString(setting.dateFormat, Locale.ENGLISH) else now.toString(setting.dateFormat)
            // Both format setters get the same pattern, so the chosen style wins whatever the
            // device's 12/24-hour setting is.
            val timeFormat = if (setting.use12HourFormat) "h:mm" else "H:mm"
            return RemoteViews(context.packageName, R.layout.widget_clock).apply {
                setInt(R.id.widget_root, "setBackgroundColor", setting.backgroundColor)
                setTextViewText(R.id.label, label)
                setTextViewText(R.id.date, date)
                // The time view gets the zone id itself rather than a formatted string, so it
                // keeps its own time between updates.
                setString(R.id.time, "setTimeZone", setting.timeZone)
                setCharSequence(R.id.time, "setFormat12Hour", timeFormat)
                setCharSequence(R.id.time, "setFormat24Hour", timeFormat)
                listOf(R.id.label to setting.labelFontSize, R.id.time to setting.timeFontSize, R.id.date to setting.dateFontSize)
                    .forEach { (id, size) ->
                        setTextColor(id, setting.textColor)
                        setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_SP, size.toFloat())
                    }
                setOnClickPendingIntent(R.id.widget_root, tapIntent(context, setting))
            }
        }

        private fun tapIntent(context: Context, setting: WidgetSetting): PendingIntent {
            // It falls back to this widget's settings screen when launching is off or either name
            // is missing.
            val intent = if (setting.enableAppLaunch && setting.packageName != null && setting.activityName != null) {
                Intent(Intent.ACTION_MAIN).setComponent(ComponentName(setting.packageName, setting.activityName))
            } else {
                Intent(context, SettingsActivity::class.java)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, setting.widgetId)
            }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The widget id as request code keeps one PendingIntent per widget; with a shared
            // code, FLAG_UPDATE_CURRENT would let the last widget's extras replace the others'.
            return PendingIntent.getActivity(
                context, setting.widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
