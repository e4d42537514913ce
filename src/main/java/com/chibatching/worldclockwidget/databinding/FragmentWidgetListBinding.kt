package com.chibatching.worldclockwidget.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chibatching.worldclockwidget.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** View binding of fragment_widget_list. */
class FragmentWidgetListBinding(val root: View, val recyclerView: RecyclerView, val fab: FloatingActionButton) {
    companion object {
        /**
         * Both ids must exist in fragment_widget_list.
         */
        fun bind(view: View) = FragmentWidgetListBinding(
            view, view.findViewById(R.id.recycler_view), view.findViewById(R.id.fab)
        )
    }
}
