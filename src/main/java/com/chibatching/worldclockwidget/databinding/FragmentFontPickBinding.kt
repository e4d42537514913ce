package com.chibatching.worldclockwidget.databinding

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.ComposeView
import com.chibatching.worldclockwidget.R
import com.chibatching.worldclockwidget.fontpicker.FontPickViewModel

/** View binding of fragment_font_pick. */
class FragmentFontPickBinding(val root: View, val searchBar: SearchBarBinding, val composeFonts: ComposeView) {
    companion object {
        /**
         * The ids must exist in the layout, because findViewById results are not checked.
         */
        fun bind(view: View) = FragmentFontPickBinding(
            view,
            SearchBarBinding(view.findViewById(R.id.search_view), view.findViewById(R.id.close_button)),
            view.findViewById(R.id.compose_fonts)
        )
    }
}

/** The font picker's search bar; given its view model, it tells it when searching starts and ends. */
class SearchBarBinding(val searchView: SearchView, val closeButton: ImageButton) {
    var viewModel: FontPickViewModel? = null
        set(value) {
            field = value
            // The listeners capture the new value, so setting null turns them into no-ops.
            searchView.setOnSearchClickListener { value?.mutableSearching?.value = true }
            searchView.setOnCloseListener {
                value?.mutableSearching?.value = false
                // Returning false lets SearchView carry out its default close.
                false
            }
        }
}
