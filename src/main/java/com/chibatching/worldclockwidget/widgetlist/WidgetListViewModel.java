package com.chibatching.worldclockwidget.widgetlist;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Build;

import androidx.lifecycle.AndroidViewModel;

import com.chibatching.worldclockwidget.preference.AppSettings;

import contexts.CoroutineContexts;

import widgetsettings.WidgetSettingRepository;

import roomdb.CoroutinesRoomFlowBuilder;
import roomdb.RoomDatabase;
import roomdb.RoomSQLiteQuery;

import flows.FlowUtils;

import kotlinx.coroutines.flow.c_2;
import kotlinx.coroutines.flow.g1_2;
import kotlinx.coroutines.flow.j_2;
import kotlinx.coroutines.flow.s_2;
import kotlinx.coroutines.flow.y_2;

import listflows.LoadWidgetSettings;
import listflows.WidgetListCombiner;

import transforms.FlowTransform;

import actions.WidgetUpdateAction;

import intrinsics.Intrinsics;

import properties.KProperty;

import sorting.WidgetListSortType;

import updates.WidgetUpdateBlock;
import updates.WidgetUpdateSource;

import channels.BufferOverflow;

import dao.WidgetSettingDao_Impl;
import dao.WidgetSettingQueryCallable;

public final class WidgetListViewModel extends AndroidViewModel {

    public final WidgetSettingRepository widgetSettingRepository;
    public final AppWidgetManager appWidgetManager;
    public final g1_2 widgetSettingsState;
    public final g1_2 widgetSettingsFlow;
    public final c_2 widgetUpdates;
    public final y_2 widgetList;
    public final boolean isPinSupported;

    public WidgetListViewModel(
            WidgetSettingRepository widgetSettingRepository,
            AppWidgetManager appWidgetManager,
            WidgetUpdateSource widgetUpdateSource,
            Application application) {
        Intrinsics.checkNotNullParameter("widgetSettingRepository", widgetSettingRepository);
        Intrinsics.checkNotNullParameter("appWidgetManager", appWidgetManager);
        super(application);
        this.widgetSettingRepository = widgetSettingRepository;
        this.appWidgetManager = appWidgetManager;
        AppSettings settings = AppSettings.INSTANCE;
        KProperty sortTypeProperty = AppSettings.$$delegatedProperties[0];
        this.widgetSettingsState = FlowUtils.stateFlow(
                (WidgetListSortType) AppSettings.widgetListSortType$delegate.getValue(settings, sortTypeProperty));
        this.widgetSettingsFlow = widgetSettingsState;
        this.widgetUpdates = new c_2(
                new WidgetUpdateBlock(widgetUpdateSource, null),
                CoroutineContexts.EMPTY,
                -2,
                BufferOverflow.SUSPEND);
        // Observe all widget settings, re-querying whenever the table changes
        WidgetSettingDao_Impl widgetSettingDao = (WidgetSettingDao_Impl) widgetSettingRepository.widgetSettingDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT * from widget_settings ORDER BY ?");
        query.bindString(1, "id");
        String[] tableNames = {"widget_settings"};
        WidgetSettingQueryCallable callable = new WidgetSettingQueryCallable(widgetSettingDao, query, 3);
        RoomDatabase db = widgetSettingDao.__db;
        j_2 widgetSettingsQueryFlow = new j_2(
                new CoroutinesRoomFlowBuilder(false, db, tableNames, callable, null));
        this.widgetList = new y_2(
                new WidgetListCombiner(
                        new s_2(
                                new LoadWidgetSettings(this, null),
                                new FlowTransform(widgetSettingsQueryFlow, 4)),
                        widgetSettingsFlow,
                        new WidgetUpdateAction(this, null, 1),
                        3),
                this,
                2);
        boolean pinSupported = false;
        if (Build.VERSION.SDK_INT >= 26 && AppWidgetManager.getInstance(getApplication()).isRequestPinAppWidgetSupported()) {
            pinSupported = true;
        }
        this.isPinSupported = pinSupported;
    }
}
