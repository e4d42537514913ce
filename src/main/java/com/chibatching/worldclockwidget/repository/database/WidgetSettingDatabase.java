package com.chibatching.worldclockwidget.repository.database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import dao.WidgetSettingDao;

public abstract class WidgetSettingDatabase extends RoomDatabase {
    /**
     * The database implementation supplies the single DAO for widget_settings.
     */
    public abstract WidgetSettingDao widgetSettingDao();

    /** Called by the schema callback when the database opens: starts tracking table changes. */
    public void onSchemaOpened(SupportSQLiteDatabase db) {
        // Change tracking must start before queries observe widget_settings.
        internalInitInvalidationTracker(db);
    }
}
