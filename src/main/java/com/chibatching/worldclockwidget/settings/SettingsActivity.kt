package com.chibatching.worldclockwidget.settings

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.chibatching.worldclockwidget.AppViewModel
import com.chibatching.worldclockwidget.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** A widget's settings screen: the widget's configure activity, also opened from the widget list. */
@AndroidEntryPoint(AppCompatActivity::class)
class SettingsActivity : Hilt_SettingsActivity() {
    private val settingsViewModel: SettingsViewModel by viewModels()
    private val appViewModel: AppViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // A missing extra gives INVALID_APPWIDGET_ID.
        val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        // Cancelled stays the result until the done button sets OK, so backing out leaves the
        // widget unplaced. The launcher reads the widget id from the result either way.
        setResult(RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        // On recreation the nav host restores its own back stack, so the load and the navigation
        // are not repeated.
        if (savedInstanceState != null) return

        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Navigation waits for the load, so the settings screen opens with the widget's stored
        // values.
        lifecycleScope.launch {
            appViewModel.isLoading.value = true
            settingsViewModel.loadWidgetSetting(widgetId)
            appViewModel.isLoading.value = false
            navController.navigate(R.id.action_settingsLoadFragment_to_settingsFragment, SettingsFragmentArgs(widgetId).toBundle())
        }
    }
}
