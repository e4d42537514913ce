package com.chibatching.worldclockwidget.initializer;

import android.content.Context;

import androidx.compose.ui.platform.m0_2;
import androidx.emoji2.text.y_2;

import appcore.CoreApp;

import callbacks.TaskCallback;

import checks.Preconditions;

import common.ElementEncoder;

import components.SettingsCall;

import executors.UiExecutor;

import featureflag.FeatureFlags;
import featureflag.FlagSettingsBuilder;
import featureflag.RemoteConfigStep;

import flagdefaults.FlagSettingsDefaults;

import java.util.HashMap;
import java.util.List;

import lang.UnitValue;

import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigProvider;
import remoteconfig.RemoteSettingsBuilder;

import startup.ComponentInitializer;

import taskcalls.TaskCalls;

import tasks.MainExecutors;
import tasks.PendingTask;

/**
 * Startup step that turns the flag defaults into remote config settings, then runs two config
 * steps on the main thread.
 */
public final class FeatureFlagInitializer implements ComponentInitializer {
    @Override
    public final Object create(Context context) {
        Preconditions.checkParameterNotNull("context", context);
        HashMap defaults = FeatureFlags.DEFAULTS;
        FlagSettingsDefaults applyDefaults = new FlagSettingsDefaults();
        FlagSettingsBuilder flagSettings = new FlagSettingsBuilder();
        applyDefaults.invoke(flagSettings);
        // This needs CoreApp to be set up already. dependencies() ensures that by running
        // FirebaseInitializer first.
        RemoteConfig remoteConfig = ((RemoteConfigProvider) CoreApp.getInstance().getComponent(RemoteConfigProvider.class)).get("firebase");
        Preconditions.checkExpressionNotNull("getInstance()", remoteConfig);
        m0_2 configureSettings = new m0_2(9, flagSettings);
        RemoteSettingsBuilder settingsBuilder = new RemoteSettingsBuilder();
        configureSettings.invoke(settingsBuilder);
        y_2 settings = new y_2(settingsBuilder);
        SettingsCall applySettings = new SettingsCall(remoteConfig, 1, settings);
        // The settings are applied on the remote config executor. The two steps and the final
        // callback start only after that, one after another, on the main executor.
        PendingTask task = TaskCalls.call(remoteConfig.executor, applySettings);
        RemoteConfigStep firstStep = new RemoteConfigStep(remoteConfig, 0);
        UiExecutor mainExecutor = MainExecutors.MAIN;
        task.continueWith(mainExecutor, firstStep).continueWith(mainExecutor, new RemoteConfigStep(remoteConfig, 1)).addListener(mainExecutor, new TaskCallback(5));
        // Returns at once. The task chain finishes later and is not awaited here.
        return UnitValue.INSTANCE;
    }

    @Override
    public final List dependencies() {
        return ElementEncoder.listOf(new Class[]{FirebaseInitializer.class});
    }
}
