package com.chibatching.worldclockwidget.fontpicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.navigation.findNavController
import com.chibatching.worldclockwidget.R

/** The styles of the chosen family; picking one applies family and style and returns to the settings screen. */
@Composable
fun FontSettingContent(args: FontSettingDialogFragmentArgs) {
    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the family name; first throws if the picker's list has no family with that name.
    val family = remember(args.familyName) {
        // The font graph's list, loaded once by the picker
        ViewModelProvider(view.findNavController().getBackStackEntry(R.id.font_pick_graph))[FontPickViewModel::class.java]
            .fontList.first { it.name == args.familyName }
    }
    // It uses the nearest view-tree store owner, and the !! throws if none was set on this view
    // tree.
    val viewModel = remember { ViewModelProvider(view.findViewTreeViewModelStoreOwner()!!)[FontSettingDialogViewModel::class.java] }

    // The observer is removed on dispose, so it does not outlive this content.
    DisposableEffect(viewModel) {
        val observer = Observer<Any?> { familyAndStyle ->
            if (familyAndStyle != null) {
                val navController = view.findNavController()
                navController.getBackStackEntry(R.id.settingsFragment).savedStateHandle["selected_family_and_style"] = familyAndStyle
                // The result is written before the pop, while the settings entry can still be
                // looked up.
                navController.popBackStack(R.id.settingsFragment, false)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (viewModel.state as androidx.lifecycle.LiveData<Any?>).observe(lifecycleOwner, observer)
        onDispose { viewModel.state.removeObserver(observer) }
    }

    Column(Modifier.padding(8.dp)) {
        BasicText(family.name, Modifier.padding(8.dp))
        family.styles.forEach { style ->
            BasicText(
                style.displayName,
                Modifier.fillMaxWidth().clickable { viewModel.applyFont(family, style, args.appWidgetId) }.padding(8.dp)
            )
        }
    }
}
