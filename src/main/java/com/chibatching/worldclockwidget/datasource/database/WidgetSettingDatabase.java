package com.chibatching.worldclockwidget.datasource.database;

import clock.widget.data.settings.dao.WidgetSettingDao;

import i.v.i_2;

import l.e;

@e
public abstract class WidgetSettingDatabase extends i_2 {
    /**
     * WidgetSettingDatabase_Impl supplies this, creating one shared DAO instance on first call.
     */
    public abstract WidgetSettingDao getWidgetSettingDao();
}
