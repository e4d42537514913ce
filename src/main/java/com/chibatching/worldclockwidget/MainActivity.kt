package com.chibatching.worldclockwidget

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.chibatching.worldclockwidget.util.PermissionRequestDispatcher
import dagger.hilt.android.AndroidEntryPoint

/** The launcher screen: hosts the main navigation graph, which starts at the widget list. */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * Built during construction, before onCreate, from this activity's result registry.
     */
    val permissionRequestDispatcher = PermissionRequestDispatcher(activityResultRegistry)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added in onCreate, so the dispatcher follows the activity's lifecycle from creation on.
        lifecycle.addObserver(permissionRequestDispatcher)
        setContentView(R.layout.activity_main)
    }
}
