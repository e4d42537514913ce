package updates

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import dagger.hilt.android.qualifiers.ApplicationContext
import worldclock.core.app.widgetlist.WidgetChange
import javax.inject.Inject
import javax.inject.Singleton

/** Tells its listeners when the shown times change: each minute, and when the clock or zone is set. */
@Singleton
class WidgetUpdateSource @Inject constructor(@ApplicationContext private val context: Context) {
    fun register(listener: (WidgetChange) -> Unit): () -> Unit {
        val receiver = object : BroadcastReceiver() {
            // The change is stamped with the time of receipt, not of the broadcast.
            override fun onReceive(context: Context, intent: Intent) = listener(WidgetChange(System.currentTimeMillis()))
        }
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }
        // ACTION_TIME_TICK reaches only receivers registered in code, hence registerReceiver.
        context.registerReceiver(receiver, filter)
        // Call the returned function exactly once; a second unregister throws
        // IllegalArgumentException.
        return { context.unregisterReceiver(receiver) }
    }
}
