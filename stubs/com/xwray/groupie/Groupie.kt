// Stand-in for Groupie (com.xwray.groupie, not served here): a RecyclerView adapter over items that
// know their own layout and binding. Only the members this app calls.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class GroupieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal var item: Item<*>? = null
}

abstract class Item<VH : GroupieViewHolder> {
    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: VH, position: Int)

    open fun bind(viewHolder: VH, position: Int, payloads: List<Any>) = bind(viewHolder, position)

    open fun createViewHolder(itemView: View): VH {
        @Suppress("UNCHECKED_CAST")
        return GroupieViewHolder(itemView) as VH
    }
}

fun interface OnItemClickListener {
    fun onItemClick(item: Item<*>, view: View)
}

open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>() {
    private var items: List<Item<VH>> = emptyList()
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    @Suppress("UNCHECKED_CAST")
    fun update(newItems: Collection<Item<*>>) {
        items = newItems.map { it as Item<VH> }
        // Redraws every row; Groupie works out the difference between the old and new items
        // instead.
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Item<VH> = items[position]

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].getLayout()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return items.first { it.getLayout() == viewType }.createViewHolder(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        val item = items[position]
        holder.item = item
        item.bind(holder, position, payloads)
        holder.itemView.setOnClickListener { view -> onItemClickListener?.onItemClick(item, view) }
    }
}
