package com.chibatching.worldclockwidget.settings

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.chibatching.worldclockwidget.R
import com.chibatching.worldclockwidget.preference.SettingHolder

/** The app picker: lists launchable apps; the one picked is the app the widget launches. */
class SettingsSelectAppDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val packageManager = requireContext().packageManager
        // Lists only MAIN/LAUNCHER activities, sorted by label. An app with several launcher
        // activities appears once for each.
        val apps = packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .map { it.activityInfo }
            .sortedBy { it.loadLabel(packageManager).toString() }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_launch_app)
            .setItems(apps.map { it.loadLabel(packageManager) }.toTypedArray()) { _, which ->
                SettingHolder.packageName = apps[which].packageName
                // The class name is kept with its package, so that exact activity can be started.
                SettingHolder.activityName = apps[which].name
                // The previous screen receives the package under "selected_app"; without a
                // previous entry nothing is sent.
                findNavController().previousBackStackEntry?.savedStateHandle?.set("selected_app", apps[which].packageName)
            }
            .create()
    }
}
