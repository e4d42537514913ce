package transforms

import com.chibatching.worldclockwidget.model.WidgetSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged

/** The stored settings as they change, each new list once, up to [capacity] of them waiting. */
class FlowTransform(private val upstream: Flow<List<WidgetSetting>>, private val capacity: Int) : Flow<List<WidgetSetting>> {
    /**
     * Equal consecutive lists are dropped before buffering. When [capacity] lists are waiting, the
     * upstream suspends.
     */
    override suspend fun collect(collector: FlowCollector<List<WidgetSetting>>) =
        upstream.distinctUntilChanged().buffer(capacity).collect(collector)
}
