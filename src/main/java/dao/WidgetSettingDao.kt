package dao

import com.chibatching.worldclockwidget.model.WidgetSetting

/**
 * This is access to widget_settings, where a widget id has at most one row.
 */
interface WidgetSettingDao {
    suspend fun insertOrUpdate(widgetSetting: WidgetSetting)

    suspend fun findById(widgetId: Int): WidgetSetting?
}
