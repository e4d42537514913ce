package com.chibatching.worldclockwidget.opensource;

import defaults.EmptyState;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.Intrinsics;

import opensourcelicenses.LicensesLoader;

public final class OpenSourceLicensesViewModel extends AndroidViewModel {

    /**
     * The flow's current value triggers each licenses load. A MutableStateFlow drops values equal
     * to the current one, so setting EmptyState.INSTANCE again never reloads.
     */
    public final MutableStateFlow emptyState = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
    public final Flow licenses;

    public OpenSourceLicensesViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // mapLatest cancels a load still in progress when a newer value arrives.
        licenses = FlowKt.mapLatest(emptyState, new LicensesLoader(this, null));
    }
}
