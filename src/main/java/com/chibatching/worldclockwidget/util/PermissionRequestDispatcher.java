package com.chibatching.worldclockwidget.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.activity.result.contract.ActivityResultContracts;

import results.ResultMapper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both launchers exist only after onCreate. Calling a request method earlier throws an
 * uninitialized-property exception.
 */
public final class PermissionRequestDispatcher implements DefaultLifecycleObserver {

    public final ActivityResultRegistry activityResultRegistry;
    public ActivityResultLauncher exactAlarmPermissionLauncher;
    public ActivityResultLauncher dozeWhitelistLauncher;

    public PermissionRequestDispatcher(ActivityResultRegistry activityResultRegistry) {
        this.activityResultRegistry = activityResultRegistry;
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        // The registry requires registration before the owner reaches STARTED. Each key must be
        // unique within the registry, and results go to the matching ResultMapper.
        exactAlarmPermissionLauncher = activityResultRegistry.register(
                "exact_alarm",
                lifecycleOwner,
                new ActivityResultContracts.StartActivityForResult(),
                ResultMapper.EXACT_ALARM);
        dozeWhitelistLauncher = activityResultRegistry.register(
                "doze_whitelist",
                lifecycleOwner,
                new ActivityResultContracts.StartActivityForResult(),
                ResultMapper.DOZE_WHITELIST);
    }

    public final void requestExactAlarmPermission(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            ActivityResultLauncher launcher = exactAlarmPermissionLauncher;
            if (launcher == null) {
                Intrinsics.throwUninitializedPropertyAccessException(
                        "requestExactAlarmPermission");
                throw null;
            }

            // The package URI targets this app's own entry on the settings screen.
            launcher.launch(
                    new Intent(
                            "android.settings.REQUEST_SCHEDULE_EXACT_ALARM",
                            Uri.parse("package:" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // Fallback to open settings page
            ActivityResultLauncher fallbackLauncher = exactAlarmPermissionLauncher;
            if (fallbackLauncher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("requestExactAlarmPermission");
                throw null;
            }
            fallbackLauncher.launch(new Intent("android.settings.SETTINGS"));
        }
    }

    public final void requestIgnoreBatteryOptimizations(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            ActivityResultLauncher launcher = dozeWhitelistLauncher;
            if (launcher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("requestDozeWhitelist");
                throw null;
            }
            // The package URI asks to exempt this app only.
            launcher.launch(
                    new Intent(
                            "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
                            Uri.parse("package:" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // Fallback to open settings page
            ActivityResultLauncher fallbackLauncher = dozeWhitelistLauncher;
            if (fallbackLauncher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("requestDozeWhitelist");
                throw null;
            }
            fallbackLauncher.launch(new Intent("android.settings.SETTINGS"));
        }
    }
}
