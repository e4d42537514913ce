package dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.sqlite.db.SupportSQLiteStatement
import com.chibatching.worldclockwidget.model.WidgetSetting
import java.util.concurrent.Callable
import schema.SchemaCallback

class WidgetSettingDao_Impl(@JvmField val __db: RoomDatabase) : WidgetSettingDao {

    private val insertionAdapter = object : EntityInsertionAdapter<WidgetSetting>(__db) {
        // Builds "INSERT OR REPLACE INTO `widget_settings` (`widgetId`,…) VALUES (?,…)" with one
        // placeholder per entry in COLUMNS, so 19 columns give 19.
        override fun createQuery() = SchemaCallback.COLUMNS.joinToString(
            "`,`", "INSERT OR REPLACE INTO `widget_settings` (`", "`) VALUES (${SchemaCallback.COLUMNS.joinToString(",") { "?" }})"
        )

        // Bind indexes follow the order of COLUMNS, so adding or reordering a column means
        // changing both. Booleans are stored as 1/0 and the layout by its enum name.
        override fun bind(statement: SupportSQLiteStatement, entity: WidgetSetting) {
            fun bindNullable(index: Int, value: String?) =
                if (value == null) statement.bindNull(index) else statement.bindString(index, value)
            statement.bindLong(1, entity.widgetId.toLong())
            statement.bindString(2, entity.timeZone)
            statement.bindString(3, entity.label)
            statement.bindLong(4, entity.textColor.toLong())
            statement.bindLong(5, entity.backgroundColor.toLong())
            statement.bindString(6, entity.dateFormat)
            statement.bindLong(7, if (entity.useEnglishDate) 1 else 0)
            statement.bindLong(8, entity.labelFontSize.toLong())
            statement.bindLong(9, entity.timeFontSize.toLong())
            statement.bindLong(10, entity.dateFontSize.toLong())
            statement.bindLong(11, if (entity.use12HourFormat) 1 else 0)
            statement.bindString(12, entity.displayLayout.name)
            statement.bindLong(13, if (entity.enableAppLaunch) 1 else 0)
            // Only the nullable columns go through bindNullable; the rest reject null.
            bindNullable(14, entity.packageName)
            bindNullable(15, entity.activityName)
            statement.bindLong(16, if (entity.useCustomFont) 1 else 0)
            bindNullable(17, entity.fontFamily)
            bindNullable(18, entity.fontStyle)
            statement.bindLong(19, if (entity.appendTimeZoneAbbreviation) 1 else 0)
        }
    }

    override suspend fun insertOrUpdate(widgetSetting: WidgetSetting) {
        CoroutinesRoom.execute(__db, true, Callable {
            // Unless setTransactionSuccessful is reached, endTransaction rolls back, so a failing
            // insert leaves the stored row as it was.
            __db.beginTransaction()
            try {
                insertionAdapter.insert(widgetSetting)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun findById(widgetId: Int): WidgetSetting? {
        // The query comes from Room's pool and is released in finally, even when the query fails
        // or is cancelled.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM widget_settings WHERE widgetId = ?", 1)
        query.bindLong(1, widgetId.toLong())
        return try {
            // widgetId is the primary key, so there is at most one row; no row gives null.
            CoroutinesRoom.execute(__db, false, createCancellationSignal(), WidgetSettingQueryCallable(this, query, 1))
                .firstOrNull()
        } finally {
            query.release()
        }
    }
}
