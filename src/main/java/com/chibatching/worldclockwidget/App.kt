package com.chibatching.worldclockwidget

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt generates Hilt_App, which builds the app-wide dependency graph.
 */
@HiltAndroidApp(Application::class)
class App : Hilt_App()
