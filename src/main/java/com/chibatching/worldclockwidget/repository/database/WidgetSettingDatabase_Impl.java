package com.chibatching.worldclockwidget.repository.database;

import android.content.Context;

import roomdb.DatabaseConfiguration;
import roomdb.InvalidationTracker;
import roomdb.OpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sqlite.FrameworkOpenHelper;
import sqlite.SupportSQLiteOpenHelper;

import intrinsics.Intrinsics;

import schema.SchemaCallback;

import migrations.Migration;

import dao.WidgetSettingDao;
import dao.WidgetSettingDao_Impl;

public final class WidgetSettingDatabase_Impl extends WidgetSettingDatabase {

    public volatile WidgetSettingDao_Impl widgetSettingDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        OpenHelper openHelper =
                new OpenHelper(
                        databaseConfiguration,
                        new SchemaCallback(this, 10, 1),
                        "5d64329afae025d1ba4e0d72b5e19ab8",
                        "fc7eb90e5d2df507621651c9160cc69d");
        Context context = databaseConfiguration.context;
        Intrinsics.checkNotNullParameter("context", context);
        FrameworkOpenHelper frameworkOpenHelper =
                new FrameworkOpenHelper(
                        context, databaseConfiguration.name, openHelper, false, false);
        return databaseConfiguration.sqliteOpenHelperFactory.create(frameworkOpenHelper);
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap typeConverters = new HashMap();
        typeConverters.put(WidgetSettingDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "widget_settings");
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final WidgetSettingDao widgetSettingDao() {
        WidgetSettingDao_Impl dao;
        if (this.widgetSettingDao != null) {
            return this.widgetSettingDao;
        }
        synchronized (this) {
            try {
                if (this.widgetSettingDao == null) {
                    this.widgetSettingDao = new WidgetSettingDao_Impl(this);
                }
                dao = this.widgetSettingDao;
            } catch (Throwable t) {
                throw t;
            }
        }
        return dao;
    }
}
