package com.chibatching.worldclockwidget.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import worldclock.core.app.widgetlist.BaseFragment;

import composables.ComposableSingletons;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsLoadFragment extends BaseFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The inflater is only checked. The view is built in code, not inflated.
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // requireContext throws if the fragment is not attached.
        Context context = requireContext();
        ComposeView view = new ComposeView(context, null, 6);
        // All UI comes from the shared composable lambda.
        view.setContent(ComposableSingletons.lambda);
        return view;
    }

    public SettingsLoadFragment() {
        super(5);
    }
}
