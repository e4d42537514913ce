package actions

import com.chibatching.worldclockwidget.widgetlist.WidgetListViewModel
import worldclock.core.app.sort.SortOrder
import worldclock.core.app.widgetlist.WidgetModel
import kotlin.coroutines.Continuation

/** Sorts the widget list in the chosen order; [arity] is the caller's count of the values it joins, less one. */
class WidgetSortAction(
    @Suppress("unused") private val viewModel: WidgetListViewModel,
    @Suppress("unused") private val continuation: Continuation<*>?,
    @Suppress("unused") private val arity: Int
) : suspend (List<WidgetModel>, SortOrder) -> List<WidgetModel> {
    /**
     * One clock reading serves the whole sort, so every zone's offset is taken at the same instant
     * even when a daylight-saving change falls mid-sort.
     */
    override suspend fun invoke(widgets: List<WidgetModel>, order: SortOrder): List<WidgetModel> {
        val now = System.currentTimeMillis()
        return when (order) {
            SortOrder.NAME -> widgets.sortedBy { it.info.label }
            SortOrder.GMT_OFFSET -> widgets.sortedBy { it.zone.getOffset(now) }
            // Highest widget id comes first.
            SortOrder.NEWEST -> widgets.sortedByDescending { it.info.widgetId }
        }
    }
}
