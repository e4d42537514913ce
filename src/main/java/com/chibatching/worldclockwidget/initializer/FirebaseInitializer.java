package com.chibatching.worldclockwidget.initializer;

import android.content.Context;

import appcore.CoreApp;

import checks.Preconditions;

import components.RemoteComponent;

import java.util.ArrayList;
import java.util.List;

import lang.UnitValue;

import monitoring.MonitoringService;

import startup.ComponentInitializer;

public final class FirebaseInitializer implements ComponentInitializer {
    @Override
    public final Object create(Context context) {
        Preconditions.checkParameterNotNull("context", context);
        CoreApp.initialize(context);
        MonitoringService service = (MonitoringService) CoreApp.getInstance().getComponent(MonitoringService.class);
        Preconditions.checkExpressionNotNull("getInstance()", service);
        boolean enabled = service.app.isDataCollectionEnabled();
        service.component = (RemoteComponent) service.app.getComponent(RemoteComponent.class);
        service.settings.enabled = enabled;
        return UnitValue.INSTANCE;
    }

    @Override
    public final List dependencies() {
        return new ArrayList();
    }
}
