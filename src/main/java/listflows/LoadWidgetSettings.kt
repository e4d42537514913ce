package listflows

import android.content.ComponentName
import com.chibatching.worldclockwidget.ClockWidget
import com.chibatching.worldclockwidget.model.WidgetSetting
import com.chibatching.worldclockwidget.widgetlist.WidgetListViewModel
import worldclock.core.app.widgetlist.WidgetModel
import kotlin.coroutines.Continuation

/** Keeps the stored settings of the widgets placed on the home screen. */
class LoadWidgetSettings(
    private val viewModel: WidgetListViewModel,
    @Suppress("unused") private val continuation: Continuation<*>?
) : suspend (List<WidgetSetting>) -> List<WidgetModel> {
    override suspend fun invoke(settings: List<WidgetSetting>): List<WidgetModel> {
        // Settings of removed widgets stay stored; only ids still placed for ClockWidget are
        // listed.
        val placed = viewModel.appWidgetManager
            .getAppWidgetIds(ComponentName(viewModel.getApplication(), ClockWidget::class.java)).toSet()
        return settings.filter { it.widgetId in placed }.map { WidgetModel(it) }
    }
}
