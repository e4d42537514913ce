package repository

import com.chibatching.worldclockwidget.model.WidgetSetting
import dao.WidgetSettingDao
import javax.inject.Inject

/** Stores each widget's settings in the database. */
class WidgetSettingRepository @Inject constructor(@JvmField val widgetSettingDao: WidgetSettingDao) {
    /**
     * Replaces any stored setting with the same widget id.
     */
    suspend fun save(widgetSetting: WidgetSetting) = widgetSettingDao.insertOrUpdate(widgetSetting)

    /**
     * Null when the widget has nothing stored.
     */
    suspend fun load(widgetId: Int): WidgetSetting? = widgetSettingDao.findById(widgetId)
}
