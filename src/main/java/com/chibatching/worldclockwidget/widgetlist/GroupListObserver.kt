package com.chibatching.worldclockwidget.widgetlist

import androidx.lifecycle.Observer
import worldclock.core.app.widgetlist.WidgetItem
import worldclock.core.app.widgetlist.WidgetModel
import com.chibatching.worldclockwidget.databinding.FragmentWidgetListBinding
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/**
 * Replaces the whole list whenever the view model publishes new widgets.
 */
class GroupListObserver(private val binding: FragmentWidgetListBinding) : Observer<List<WidgetModel>> {
    override fun onChanged(newList: List<WidgetModel>) {
        // The unchecked cast requires the RecyclerView adapter to be set before the first
        // emission.
        val adapter = binding.recyclerView.adapter as GroupAdapter<GroupieViewHolder>

        val newItems = newList.map { WidgetItem(it) }

        // Groupie diffs the new items against the current ones.
        adapter.update(newItems)
    }
}
