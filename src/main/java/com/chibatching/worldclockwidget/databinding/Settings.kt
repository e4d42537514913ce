package com.chibatching.worldclockwidget.databinding

import android.view.View
import android.widget.Button
import com.chibatching.worldclockwidget.R

/** View binding of settings_fragment, the preference fragment's layout. */
class Settings(
    val root: View,
    val readyToUseContentLayer: View,
    val launchTwShortcutButton: Button,
    val setupHuaweiButton: Button
) {
    companion object {
        fun bind(view: View) = Settings(
            view,
            view.findViewById(R.id.ready_to_use_content_layer),
            view.findViewById(R.id.launch_tw_shortcut_button),
            view.findViewById(R.id.setup_huawei_button)
        )
    }
}
