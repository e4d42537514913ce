package schema;

import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.chibatching.worldclockwidget.repository.database.WidgetSettingDatabase;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Creates and checks the widget_settings table of the database's schema version. */
public final class SchemaCallback extends RoomOpenHelper.Delegate {
    /**
     * This order is the insert's bind order in WidgetSettingDao_Impl. Validation compares only the
     * names, as a set.
     */
    public static final String[] COLUMNS = {
            "widgetId", "timeZone", "label", "textColor", "backgroundColor", "dateFormat", "useEnglishDate",
            "labelFontSize", "timeFontSize", "dateFontSize", "use12HourFormat", "displayLayout", "enableAppLaunch",
            "packageName", "activityName", "useCustomFont", "fontFamily", "fontStyle", "appendTimeZoneAbbreviation"};

    private final WidgetSettingDatabase database;
    // Index of the delegate among the database's callbacks (Room numbers its generated ones)
    private final int index;

    public SchemaCallback(WidgetSettingDatabase database, int version, int index) {
        // Room compares this version with the database's to decide on migration.
        super(version);
        this.database = database;
        this.index = index;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `widget_settings` (`widgetId` INTEGER NOT NULL, `timeZone` TEXT NOT NULL, "
                + "`label` TEXT NOT NULL, `textColor` INTEGER NOT NULL, `backgroundColor` INTEGER NOT NULL, "
                + "`dateFormat` TEXT NOT NULL, `useEnglishDate` INTEGER NOT NULL, `labelFontSize` INTEGER NOT NULL, "
                + "`timeFontSize` INTEGER NOT NULL, `dateFontSize` INTEGER NOT NULL, `use12HourFormat` INTEGER NOT NULL, "
                + "`displayLayout` TEXT NOT NULL, `enableAppLaunch` INTEGER NOT NULL, `packageName` TEXT, "
                + "`activityName` TEXT, `useCustomFont` INTEGER NOT NULL, `fontFamily` TEXT, `fontStyle` TEXT, "
                + "`appendTimeZoneAbbreviation` INTEGER NOT NULL, PRIMARY KEY(`widgetId`))");
        // The identity hash is written together with the table, so a later open finds it in
        // room_master_table.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc7eb90e5d2df507621651c9160cc69d')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Dropping the table loses every widget's stored settings.
        db.execSQL("DROP TABLE IF EXISTS `widget_settings`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Hands the opened database to WidgetSettingDatabase on every open.
        database.onSchemaOpened(db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Compared as a set of names, so column order, types and nullability do not change the
        // result.
        Set<String> found = TableInfo.read(db, "widget_settings").columns.keySet();
        if (!found.equals(new HashSet<>(Arrays.asList(COLUMNS)))) {
            // An invalid result makes Room fail the open with this message listing the expected
            // and found columns.
            return new RoomOpenHelper.ValidationResult(false, "widget_settings: expected " + Arrays.toString(COLUMNS) + ", found " + found);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
