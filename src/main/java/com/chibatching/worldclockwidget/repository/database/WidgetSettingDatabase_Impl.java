package com.chibatching.worldclockwidget.repository.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import schema.SchemaCallback;

import androidx.room.migration.Migration;

import dao.WidgetSettingDao;
import dao.WidgetSettingDao_Impl;

public final class WidgetSettingDatabase_Impl extends WidgetSettingDatabase {

    public volatile WidgetSettingDao_Impl widgetSettingDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Changing either string makes Room see a schema different from the one on disk.
        RoomOpenHelper openHelper =
                new RoomOpenHelper(
                        databaseConfiguration,
                        new SchemaCallback(this, 10, 1),
                        "5d64329afae025d1ba4e0d72b5e19ab8",
                        "fc7eb90e5d2df507621651c9160cc69d");
        Context context = databaseConfiguration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // Both false flags: the file is not placed in the no-backup directory, and corrupt data is
        // not discarded on recovery.
        SupportSQLiteOpenHelper.Configuration configuration =
                new SupportSQLiteOpenHelper.Configuration(
                        context, databaseConfiguration.name, openHelper, false, false);
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap typeConverters = new HashMap();
        // The DAO needs no type converters.
        typeConverters.put(WidgetSettingDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Only widget_settings is tracked, with no shadow tables or views. An observer of any
        // other table name is never notified.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "widget_settings");
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final void clearAllTables() {
        // This blocks on disk I/O, so it must run off the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `widget_settings`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The full checkpoint moves WAL pages into the main file so VACUUM can reclaim them.
            // It runs even if the delete failed. The cursor is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, for example when this is called within
            // an outer transaction.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final WidgetSettingDao widgetSettingDao() {
        WidgetSettingDao_Impl dao;
        // Double-checked lazy creation. The volatile field lets the unlocked read see a fully
        // built DAO, so only one is ever created.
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
