package com.chibatching.worldclockwidget.opensource;

import defaults.EmptyState;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import flows.FlowUtils;

import kotlinx.coroutines.flow.g1_2;
import kotlinx.coroutines.flow.s_2;

import intrinsics.Intrinsics;

import opensourcelicenses.LicensesLoader;

public final class OpenSourceLicensesViewModel extends AndroidViewModel {

    public final g1_2 emptyState = FlowUtils.stateFlow(EmptyState.INSTANCE);
    public final s_2 licenses;

    public OpenSourceLicensesViewModel(Application application) {
        Intrinsics.checkNotNullParameter("application", application);
        super(application);
        licenses = new s_2(new LicensesLoader(this, null), emptyState);
    }
}
