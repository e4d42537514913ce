package dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.chibatching.worldclockwidget.model.Layout
import com.chibatching.worldclockwidget.model.WidgetSetting
import java.util.concurrent.Callable

/** Runs a query on widget_settings and maps each row to a [WidgetSetting]; [index] numbers the DAO's queries. */
class WidgetSettingQueryCallable(
    private val dao: WidgetSettingDao_Impl,
    private val query: RoomSQLiteQuery,
    val index: Int
) : Callable<List<WidgetSetting>> {
    /**
     * The cursor is closed by use, also when mapping throws.
     */
    override fun call(): List<WidgetSetting> = query(dao.__db, query, false, null).use { c ->
        fun column(name: String) = c.getColumnIndexOrThrow(name)
        // SQL NULL becomes null. The !! on NOT NULL columns throws if a NULL is somehow stored.
        fun string(name: String): String? = column(name).let { if (c.isNull(it)) null else c.getString(it) }
        fun int(name: String) = c.getInt(column(name))
        // Any non-zero value reads as true, matching the 1/0 the DAO writes.
        fun bool(name: String) = c.getInt(column(name)) != 0
        buildList {
            while (c.moveToNext()) {
                // Arguments must follow WidgetSetting's constructor order. Layout.valueOf throws
                // on a stored name that is no longer in Layout.
                add(
                    WidgetSetting(
                        int("widgetId"), string("timeZone")!!, string("label")!!, int("textColor"),
                        int("backgroundColor"), string("dateFormat")!!, bool("useEnglishDate"),
                        int("labelFontSize"), int("timeFontSize"), int("dateFontSize"), bool("use12HourFormat"),
                        Layout.valueOf(string("displayLayout")!!), bool("enableAppLaunch"), string("packageName"),
                        string("activityName"), bool("useCustomFont"), string("fontFamily"), string("fontStyle"),
                        bool("appendTimeZoneAbbreviation")
                    )
                )
            }
        }
    }
}
