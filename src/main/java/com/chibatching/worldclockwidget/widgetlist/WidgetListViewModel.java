package com.chibatching.worldclockwidget.widgetlist;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Build;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.chibatching.worldclockwidget.preference.AppSettings;

import repository.WidgetSettingRepository;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import listflows.LoadWidgetSettings;

import transforms.FlowTransform;

import actions.WidgetSortAction;

import kotlin.jvm.internal.Intrinsics;

import worldclock.core.app.sort.SortOrder;

import updates.WidgetUpdateBlock;
import updates.WidgetUpdateSource;

import kotlinx.coroutines.channels.BufferOverflow;

import dao.WidgetSettingDao_Impl;
import dao.WidgetSettingQueryCallable;

@HiltViewModel
public final class WidgetListViewModel extends AndroidViewModel {

    public final WidgetSettingRepository widgetSettingRepository;
    public final AppWidgetManager appWidgetManager;
    public final MutableLiveData sortType;
    public final Flow sortTypeFlow;
    public final LiveData itemChange;
    public final LiveData groupList;
    public final boolean isPinSupported;

    @Inject
    public WidgetListViewModel(
            WidgetSettingRepository widgetSettingRepository,
            AppWidgetManager appWidgetManager,
            WidgetUpdateSource widgetUpdateSource,
            Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(widgetSettingRepository, "widgetSettingRepository");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        this.widgetSettingRepository = widgetSettingRepository;
        this.appWidgetManager = appWidgetManager;
        AppSettings settings = AppSettings.INSTANCE;
        // The initial sort comes from the stored settings. Later changes are posted here and reach
        // the list through sortTypeFlow.
        this.sortType = new MutableLiveData(settings.getSortType());
        this.sortTypeFlow = FlowLiveDataConversions.asFlow(sortType);
        // -2 requests the library's default buffered capacity. With SUSPEND, the callback producer
        // waits rather than dropping updates when the buffer is full.
        this.itemChange = FlowLiveDataConversions.asLiveData(FlowKt.buffer(FlowKt.callbackFlow(
                new WidgetUpdateBlock(widgetUpdateSource, null)),
                -2,
                BufferOverflow.SUSPEND));
        // Observe all widget settings, re-querying whenever the table changes
        WidgetSettingDao_Impl widgetSettingDao = (WidgetSettingDao_Impl) widgetSettingRepository.widgetSettingDao;
        // The argument count 1 must match the single placeholder in the SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from widget_settings ORDER BY ?", 1);
        query.bindString(1, "id");
        String[] tableNames = {"widget_settings"};
        WidgetSettingQueryCallable callable = new WidgetSettingQueryCallable(widgetSettingDao, query, 3);
        RoomDatabase db = widgetSettingDao.__db;
        // This re-runs the query whenever widget_settings changes, outside a transaction.
        Flow widgetSettingsQueryFlow = CoroutinesRoom.createFlow(db, false, tableNames, callable);
        // combine emits when either the loaded settings or the sort type changes. mapLatest
        // abandons an in-flight load once newer query results arrive.
        this.groupList = FlowLiveDataConversions.asLiveData(
                FlowKt.combine(
                        FlowKt.mapLatest(
                                new FlowTransform(widgetSettingsQueryFlow, 4),
                                new LoadWidgetSettings(this, null)),
                        sortTypeFlow,
                        new WidgetSortAction(this, null, 1)));
        boolean pinSupported = false;
        // isRequestPinAppWidgetSupported exists only from API 26. The version check
        // short-circuits, so the method is never called on older devices.
        if (Build.VERSION.SDK_INT >= 26 && AppWidgetManager.getInstance(getApplication()).isRequestPinAppWidgetSupported()) {
            pinSupported = true;
        }
        this.isPinSupported = pinSupported;
    }
}
