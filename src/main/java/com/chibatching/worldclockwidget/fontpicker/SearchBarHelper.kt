package com.chibatching.worldclockwidget.fontpicker

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the keyboard for the font search bar. */
class SearchBarHelper(context: Context) {
    private val inputMethodManager = context.getSystemService(InputMethodManager::class.java)

    fun showKeyboard(view: View) {
        // The view takes focus first, because the keyboard is shown only for a focused view.
        view.requestFocus()
        inputMethodManager.showSoftInput(view, 0)
    }

    fun hideKeyboard(view: View) {
        // The keyboard is hidden through the window token before focus is dropped.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }
}

/** Follows the search state: the keyboard while searching, the close button otherwise. */
fun FontPickFragment.applySearchingState(searching: Boolean, helper: SearchBarHelper) {
    val searchView = requireView().findViewById<View>(com.chibatching.worldclockwidget.R.id.search_view)
    // The close button is hidden while searching and shown otherwise.
    requireView().findViewById<View>(com.chibatching.worldclockwidget.R.id.close_button).visibility =
        if (searching) View.GONE else View.VISIBLE
    if (searching) helper.showKeyboard(searchView) else helper.hideKeyboard(searchView)
}
