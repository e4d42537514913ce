package com.chibatching.worldclockwidget.repository.database;

import roomdb.RoomDatabase;

import dao.WidgetSettingDao;

public abstract class WidgetSettingDatabase extends RoomDatabase {
    public abstract WidgetSettingDao widgetSettingDao();
}
