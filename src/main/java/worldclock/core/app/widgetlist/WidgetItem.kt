package worldclock.core.app.widgetlist

import android.widget.TextView
import com.chibatching.worldclockwidget.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import org.joda.time.DateTime

/** One row of the widget list: label, zone and the current time there. */
class WidgetItem(val widget: WidgetModel) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.item_widget

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val view = viewHolder.itemView
        view.findViewById<TextView>(R.id.label).text = widget.info.label
        view.findViewById<TextView>(R.id.zone).text = widget.zone.id
        bindTime(viewHolder)
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int, payloads: List<Any>) {
        // Only a WidgetChange payload redraws just the time; empty or other payloads bind the
        // whole row.
        if (payloads.any { it is WidgetChange }) bindTime(viewHolder) else bind(viewHolder, position)
    }

    private fun bindTime(viewHolder: GroupieViewHolder) {
        // 13:05 shows as "1:05 PM" in 12-hour format, otherwise "13:05".
        val pattern = if (widget.info.use12HourFormat) "h:mm a" else "H:mm"
        viewHolder.itemView.findViewById<TextView>(R.id.time).text = DateTime(widget.zone).toString(pattern)
    }
}
