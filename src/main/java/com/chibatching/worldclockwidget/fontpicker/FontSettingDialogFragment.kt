package com.chibatching.worldclockwidget.fontpicker

import android.app.Dialog

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs

import p6.BaseDialogFragment
import p6.FontSettingViewModel

class FontSettingDialogFragment : BaseDialogFragment() {

    private val viewModel by navArgs<FontSettingViewModel>()

    override fun createDialog(): Dialog {
        val context = requireActivity()
        val alertDialog = AlertDialog.Builder(context)

        alertDialog.apply {
            setView(ComposeView(context).apply {
                setContent {
                    FontSettingContent(viewModel)
                }
            })
        }
        return alertDialog.create()
    }

    companion object
}
