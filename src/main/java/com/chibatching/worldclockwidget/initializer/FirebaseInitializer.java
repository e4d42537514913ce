package com.chibatching.worldclockwidget.initializer;

import android.content.Context;

import appcore.CoreApp;

import kotlin.jvm.internal.Intrinsics;

import components.RemoteComponent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import monitoring.MonitoringService;

import androidx.startup.Initializer;

/**
 * Startup step with no prerequisites. Initializers that need CoreApp list it as a dependency.
 */
public final class FirebaseInitializer implements Initializer {
    @Override
    public final Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // This must run before the getInstance call below, which reads the app set up here.
        CoreApp.initialize(context);
        MonitoringService service = (MonitoringService) CoreApp.getInstance().getComponent(MonitoringService.class);
        Intrinsics.checkNotNullExpressionValue(service, "getInstance()");
        // Monitoring copies the app's data collection setting as it is at startup.
        boolean enabled = service.app.isDataCollectionEnabled();
        service.component = (RemoteComponent) service.app.getComponent(RemoteComponent.class);
        service.settings.enabled = enabled;
        return Unit.INSTANCE;
    }

    @Override
    public final List dependencies() {
        return new ArrayList();
    }
}
