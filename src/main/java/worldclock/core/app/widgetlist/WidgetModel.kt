package worldclock.core.app.widgetlist

import com.chibatching.worldclockwidget.model.WidgetSetting
import org.joda.time.DateTimeZone

/** A placed widget in the list: its stored settings and its zone. */
data class WidgetModel(val info: WidgetSetting) {
    /**
     * Looked up on every read; forID throws IllegalArgumentException for an id Joda does not know.
     */
    val zone: DateTimeZone get() = DateTimeZone.forID(info.timeZone)
}

/** Asks the list to redraw its items' times (a payload of item changes). */
data class WidgetChange(val time: Long)
