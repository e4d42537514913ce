package com.chibatching.worldclockwidget.widgetlist

import androidx.lifecycle.Observer
import worldclock.core.app.widgetlist.WidgetChange
import com.chibatching.worldclockwidget.databinding.FragmentWidgetListBinding
import com.xwray.groupie.GroupAdapter

/**
 * Rebinds every row with the change as payload, without replacing items.
 */
class ItemChangeObserver(private val binding: FragmentWidgetListBinding) : Observer<WidgetChange> {
    override fun onChanged(change: WidgetChange) {
        // If no GroupAdapter is attached yet, the change is dropped.
        val adapter = binding.recyclerView.adapter as? GroupAdapter<*>

        if (adapter != null) {
            // The range covers every row, so all visible rows receive the payload.
            adapter.notifyItemRangeChanged(
                0,
                adapter.itemCount,
                change
            )
        }
    }
}
