package com.chibatching.worldclockwidget.datasource.database;

import android.content.Context;
import android.database.Cursor;

import clock.widget.data.settings.dao.WidgetSettingDao;
import clock.widget.data.settings.dao.WidgetSettingDao_Impl;

import i.v.d;
import i.v.h;
import i.v.j_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Opens the widget_settings store, checks the table on disk against the expected layout, and hands
 * out one lazily created DAO.
 */
public final class WidgetSettingDatabase_Impl extends WidgetSettingDatabase {
    /**
     * Volatile so the unlocked null check in getWidgetSettingDao never sees a partly constructed
     * DAO.
     */
    public volatile WidgetSettingDao widgetSettingDao;

    @Override
    public i.x.a.c_2 f(d configuration) {
        j_2 _openCallback = new j_2(configuration, new j_2.a(9) {
            @Override
            public void a(i.x.a.b _db) {
                ((i.x.a.f.a) _db).f.execSQL("CREATE TABLE IF NOT EXISTS `widget_settings` (`WIDGET_ID` INTEGER NOT NULL, `TIMEZONE` TEXT NOT NULL, `LABEL` TEXT NOT NULL, `TEXT_COLOR` INTEGER NOT NULL, `BACKGROUND_COLOR` INTEGER NOT NULL, `DATE_FORMAT` TEXT NOT NULL, `USE_ENGLISH_DATE` INTEGER NOT NULL, `LABEL_FONT_SIZE` INTEGER NOT NULL, `TIME_FONT_SIZE` INTEGER NOT NULL, `DATE_FONT_SIZE` INTEGER NOT NULL, `USE12_HOUR_FORMAT` INTEGER NOT NULL, `DISPLAY_LAYOUT` INTEGER NOT NULL, `ENABLE_APP_LAUNCH` INTEGER NOT NULL, `PACKAGE_NAME` TEXT, `ACTIVITY_NAME` TEXT, `USE_CUSTOM_FONT` INTEGER NOT NULL, `FONT_FAMILY` TEXT, `FONT_STYLE` TEXT, PRIMARY KEY(`WIDGET_ID`))");
                i.x.a.f.a database = (i.x.a.f.a) _db;
                // The primary key already makes WIDGET_ID unique, but the layout check below
                // expects this named index. Dropping it makes that check fail.
                database.f.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_widget_settings_WIDGET_ID` ON `widget_settings` (`WIDGET_ID`)");
                database.f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 keeps a single row. The hash must stay identical to the first
                // string given to j_2 after this callback.
                database.f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c4022381fe060f5b659f77c56dd72af4')");
            }

            @Override
            public j_2.b b(i.x.a.b _db) {
                // Holds 18 columns, one per column in the CREATE TABLE above. The two must list
                // the same names, types and nullability.
                HashMap<String, i.v.p.d.a> hashMap = new HashMap<>(18);
                hashMap.put("WIDGET_ID", new i.v.p.d.a("WIDGET_ID", "INTEGER", true, 1, null, 1));
                hashMap.put("TIMEZONE", new i.v.p.d.a("TIMEZONE", "TEXT", true, 0, null, 1));
                hashMap.put("LABEL", new i.v.p.d.a("LABEL", "TEXT", true, 0, null, 1));
                hashMap.put("TEXT_COLOR", new i.v.p.d.a("TEXT_COLOR", "INTEGER", true, 0, null, 1));
                hashMap.put("BACKGROUND_COLOR", new i.v.p.d.a("BACKGROUND_COLOR", "INTEGER", true, 0, null, 1));
                hashMap.put("DATE_FORMAT", new i.v.p.d.a("DATE_FORMAT", "TEXT", true, 0, null, 1));
                hashMap.put("USE_ENGLISH_DATE", new i.v.p.d.a("USE_ENGLISH_DATE", "INTEGER", true, 0, null, 1));
                hashMap.put("LABEL_FONT_SIZE", new i.v.p.d.a("LABEL_FONT_SIZE", "INTEGER", true, 0, null, 1));
                hashMap.put("TIME_FONT_SIZE", new i.v.p.d.a("TIME_FONT_SIZE", "INTEGER", true, 0, null, 1));
                hashMap.put("DATE_FONT_SIZE", new i.v.p.d.a("DATE_FONT_SIZE", "INTEGER", true, 0, null, 1));
                hashMap.put("USE12_HOUR_FORMAT", new i.v.p.d.a("USE12_HOUR_FORMAT", "INTEGER", true, 0, null, 1));
                hashMap.put("DISPLAY_LAYOUT", new i.v.p.d.a("DISPLAY_LAYOUT", "INTEGER", true, 0, null, 1));
                hashMap.put("ENABLE_APP_LAUNCH", new i.v.p.d.a("ENABLE_APP_LAUNCH", "INTEGER", true, 0, null, 1));
                // The four TEXT columns without NOT NULL are passed false here. Changing one side
                // alone breaks the comparison.
                hashMap.put("PACKAGE_NAME", new i.v.p.d.a("PACKAGE_NAME", "TEXT", false, 0, null, 1));
                hashMap.put("ACTIVITY_NAME", new i.v.p.d.a("ACTIVITY_NAME", "TEXT", false, 0, null, 1));
                hashMap.put("USE_CUSTOM_FONT", new i.v.p.d.a("USE_CUSTOM_FONT", "INTEGER", true, 0, null, 1));
                hashMap.put("FONT_FAMILY", new i.v.p.d.a("FONT_FAMILY", "TEXT", false, 0, null, 1));
                hashMap.put("FONT_STYLE", new i.v.p.d.a("FONT_STYLE", "TEXT", false, 0, null, 1));
                // No foreign keys are expected, so any key found on disk fails the check.
                HashSet<i.v.p.d.b> hashSet = new HashSet<>(0);
                HashSet<i.v.p.d.d_2> hashSet2 = new HashSet<>(1);
                hashSet2.add(new i.v.p.d.d_2("index_widget_settings_WIDGET_ID", true,
                        Arrays.asList(new String[]{"WIDGET_ID"})));
                i.v.p.d expected = new i.v.p.d("widget_settings", hashMap, hashSet, hashSet2);
                i.x.a.f.a database = (i.x.a.f.a) _db;

                // Columns of the table as it exists on disk
                Cursor columnCursor = database.c(new i.x.a.a("PRAGMA table_info(`widget_settings`)"));
                HashMap<String, i.v.p.d.a> existingColumns = new HashMap<>();
                try {
                    // A missing table yields no columns, so existingColumns stays empty and the
                    // comparison fails instead of throwing.
                    if (columnCursor.getColumnCount() > 0) {
                        int nameIndex = columnCursor.getColumnIndex("name");
                        int typeIndex = columnCursor.getColumnIndex("type");
                        int notNullIndex = columnCursor.getColumnIndex("notnull");
                        int primaryKeyIndex = columnCursor.getColumnIndex("pk");
                        int defaultValueIndex = columnCursor.getColumnIndex("dflt_value");
                        while (columnCursor.moveToNext()) {
                            String columnName = columnCursor.getString(nameIndex);
                            String type = columnCursor.getString(typeIndex);
                            boolean notNull = columnCursor.getInt(notNullIndex) != 0;
                            int primaryKeyPosition = columnCursor.getInt(primaryKeyIndex);
                            String defaultValue = columnCursor.getString(defaultValueIndex);
                            // Columns are keyed by name, so their order on disk does not matter.
                            existingColumns.put(columnName,
                                    new i.v.p.d.a(columnName, type, notNull, primaryKeyPosition, defaultValue, 2));
                        }
                    }
                } finally {
                    columnCursor.close();
                }

                // Foreign keys; only the first row (seq 0) of each key is turned into an entry
                HashSet<i.v.p.d.b> existingForeignKeys = new HashSet<>();
                Cursor foreignKeyCursor = database.c(new i.x.a.a("PRAGMA foreign_key_list(`widget_settings`)"));
                try {
                    int idIndex = foreignKeyCursor.getColumnIndex("id");
                    int seqIndex = foreignKeyCursor.getColumnIndex("seq");
                    int tableIndex = foreignKeyCursor.getColumnIndex("table");
                    int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
                    int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
                    // Read before the loop. The loop then moves the cursor explicitly, so it does
                    // not depend on where this call leaves it.
                    List<i.v.p.d.c_2> references = i.v.p.d.a(foreignKeyCursor);
                    int count = foreignKeyCursor.getCount();
                    for (int position = 0; position < count; position++) {
                        foreignKeyCursor.moveToPosition(position);
                        // A multi-column key spans several rows with seq 0, 1 and so on. For
                        // example, key id 0 with two rows becomes one entry holding two from/to
                        // column pairs.
                        if (foreignKeyCursor.getInt(seqIndex) != 0) {
                            continue;
                        }
                        int id = foreignKeyCursor.getInt(idIndex);
                        ArrayList<String> fromColumns = new ArrayList<>();
                        ArrayList<String> toColumns = new ArrayList<>();
                        for (i.v.p.d.c_2 reference : references) {
                            if (reference.f == id) {
                                fromColumns.add(reference.h);
                                toColumns.add(reference.i);
                            }
                        }
                        existingForeignKeys.add(new i.v.p.d.b(foreignKeyCursor.getString(tableIndex),
                                foreignKeyCursor.getString(onDeleteIndex), foreignKeyCursor.getString(onUpdateIndex),
                                fromColumns, toColumns));
                    }
                } finally {
                    foreignKeyCursor.close();
                }

                // Indices created by CREATE INDEX; null when they cannot be read
                Cursor indexCursor = database.c(new i.x.a.a("PRAGMA index_list(`widget_settings`)"));
                HashSet<i.v.p.d.d_2> existingIndices;
                try {
                    int nameIndex = indexCursor.getColumnIndex("name");
                    int originIndex = indexCursor.getColumnIndex("origin");
                    int uniqueIndex = indexCursor.getColumnIndex("unique");
                    if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                        existingIndices = null;
                    } else {
                        existingIndices = new HashSet<>();
                        while (indexCursor.moveToNext()) {
                            // Origin "c" marks indexes made by CREATE INDEX. The implicit
                            // primary-key ("pk") and UNIQUE ("u") indexes are skipped.
                            if (!"c".equals(indexCursor.getString(originIndex))) {
                                continue;
                            }
                            i.v.p.d.d_2 index = i.v.p.d.b(database, indexCursor.getString(nameIndex),
                                    indexCursor.getInt(uniqueIndex) == 1);
                            // One unreadable index nulls the whole set and stops the scan.
                            if (index == null) {
                                existingIndices = null;
                                break;
                            }
                            existingIndices.add(index);
                        }
                    }
                } finally {
                    indexCursor.close();
                }

                i.v.p.d found = new i.v.p.d("widget_settings", existingColumns, existingForeignKeys, existingIndices);
                // A mismatch returns false with both layouts in the message rather than throwing
                // here.
                if (!expected.equals(found)) {
                    return new j_2.b(false, "widget_settings(com.chibatching.worldclockwidget.datasource.database.WidgetSettingEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new j_2.b(true, null);
            }
        }, "c4022381fe060f5b659f77c56dd72af4", "420c3c76a851f11be223e80e7e526be1");
        Context context = configuration.b;
        String name = configuration.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        i.x.a.c_2.b helperConfiguration = new i.x.a.c_2.b(context, name, _openCallback);
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public h e() {
        // Both maps are empty. Only widget_settings is passed as a table name.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> map = new HashMap<>(0);
        return new h(this, hashMap, map, "widget_settings");
    }

    @Override
    public WidgetSettingDao getWidgetSettingDao() {
        // Double-checked locking: after the first call the DAO is returned without taking the
        // lock. At most one WidgetSettingDao_Impl exists per database object.
        WidgetSettingDao widgetSettingDao;
        if (this.widgetSettingDao != null) {
            return this.widgetSettingDao;
        }
        synchronized (this) {
            if (this.widgetSettingDao == null) {
                this.widgetSettingDao = new WidgetSettingDao_Impl(this);
            }
            widgetSettingDao = this.widgetSettingDao;
        }
        return widgetSettingDao;
    }
}
