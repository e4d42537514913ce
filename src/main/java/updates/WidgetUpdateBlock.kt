package updates

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import worldclock.core.app.widgetlist.WidgetChange
import kotlin.coroutines.Continuation

/** The body of the flow of [WidgetChange]s from [source]; [continuation] is the caller's, if any. */
class WidgetUpdateBlock(
    private val source: WidgetUpdateSource,
    @Suppress("unused") private val continuation: Continuation<*>?
) : suspend (ProducerScope<WidgetChange>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<WidgetChange>) {
        // trySend drops a change when the channel is full instead of blocking the receiver.
        // awaitClose unregisters once collection stops.
        val unregister = source.register { scope.trySend(it) }
        scope.awaitClose(unregister)
    }
}
