package com.chibatching.worldclockwidget.databinding

import android.view.View
import android.widget.Button
import com.chibatching.worldclockwidget.R

/** View binding of settings_fragment, the preference fragment's layout. */
class SettingsFragmentBinding(
    val root: View,
    val contentLayout: View,
    val doneButton: Button,
    val cancelButton: Button
) {
    companion object {
        /**
         * All three ids must exist in settings_fragment.
         */
        fun bind(view: View) = SettingsFragmentBinding(
            view,
            view.findViewById(R.id.content_layout),
            view.findViewById(R.id.done_button),
            view.findViewById(R.id.cancel_button)
        )
    }
}
