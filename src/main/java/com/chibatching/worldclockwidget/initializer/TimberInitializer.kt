package com.chibatching.worldclockwidget.initializer

import android.content.Context
import androidx.startup.Initializer
import timber.log.Timber

class TimberInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        Timber.d("Initialize timber")
        Timber.plant(Timber.DebugTree())
    }

    /**
     * No dependencies, so other initializers can list this one to get logging first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()
}
