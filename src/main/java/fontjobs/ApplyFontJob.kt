package fontjobs

import com.chibatching.worldclockwidget.datasource.entity.FontFamily
import com.chibatching.worldclockwidget.datasource.entity.Style
import com.chibatching.worldclockwidget.fontpicker.FontSettingDialogViewModel
import com.chibatching.worldclockwidget.preference.SettingHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Applies [family] and [style] to the settings of the widget being set up and posts "Family - Style". */
class ApplyFontJob(
    private val viewModel: FontSettingDialogViewModel,
    private val family: FontFamily,
    private val style: Style,
    @Suppress("unused") private val widgetId: Int,
    @Suppress("unused") private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Posts text such as "Serif - Italic" for the dialog.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        SettingHolder.fontFamily = family.name
        SettingHolder.fontStyle = style.name
        // Choosing a font also turns custom fonts on.
        SettingHolder.setUseCustomFont(true)
        viewModel.mutableState.value = "${family.name} - ${style.name}"
    }
}
