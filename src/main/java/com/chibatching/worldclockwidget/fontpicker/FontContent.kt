package com.chibatching.worldclockwidget.fontpicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.findFragment
import androidx.navigation.findNavController
import com.chibatching.worldclockwidget.R
import com.chibatching.worldclockwidget.datasource.entity.Category

/** The font families with a switch per category; tapping a family opens the dialog of its styles. */
@Composable
fun FontContent() {
    val view = LocalView.current
    // It must run inside a FontPickFragment, because findFragment throws otherwise.
    val viewModel = view.findFragment<FontPickFragment>().viewModel
    val fonts by viewModel.fonts.collectAsState()

    Column(Modifier.background(Color.White)) {
        Row {
            Category.values().forEach { category ->
                val switch = viewModel.categorySwitch(category)
                // remember has no key, so the switch is read once; a change made elsewhere is not
                // shown until the composition is recreated.
                var enabled by remember { mutableStateOf(switch.get()) }
                BasicText(
                    (if (enabled) "☑ " else "☐ ") + category.name,
                    Modifier.clickable { enabled = !enabled; switch.set(enabled) }.padding(8.dp)
                )
            }
        }
        LazyColumn {
            items(fonts) { family ->
                Column(
                    Modifier.fillMaxWidth().clickable {
                        val navController = view.findNavController()
                        // getBackStackEntry throws if settings is not on the back stack; a missing
                        // argument becomes 0, which is AppWidgetManager.INVALID_APPWIDGET_ID.
                        val widgetId = navController.getBackStackEntry(R.id.settingsFragment).arguments?.getInt("appWidgetId") ?: 0
                        navController.navigate(R.id.fontSettingDialogFragment, FontSettingDialogFragmentArgs(family.name, widgetId).toBundle())
                    }.padding(16.dp)
                ) {
                    BasicText(family.name)
                    BasicText(family.category.name)
                }
            }
        }
    }
}
