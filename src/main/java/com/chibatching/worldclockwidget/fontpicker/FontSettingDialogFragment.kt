package com.chibatching.worldclockwidget.fontpicker

import android.app.Dialog

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs

class FontSettingDialogFragment : BaseDialogFragment() {

    private val args by navArgs<FontSettingDialogFragmentArgs>()

    override fun createDialog(): Dialog {
        val context = requireActivity()
        val alertDialog = AlertDialog.Builder(context)

        alertDialog.apply {
            // The dialog body is Compose content built with the activity context, rendering the
            // navigation arguments.
            setView(ComposeView(context).apply {
                setContent {
                    FontSettingContent(args)
                }
            })
        }
        return alertDialog.create()
    }

    companion object
}
