package com.chibatching.worldclockwidget.citypicker

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The city list, filtered by the typed text. */
class CityPickViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Loaded and sorted once; filtering keeps this order.
     */
    private val allCities = City.load(application).sortedBy { it.name }

    val query = MutableStateFlow("")

    private val mutableCities = MutableStateFlow(allCities)
    val cities: StateFlow<List<City>> = mutableCities

    /** Set when back leaves the picker. */
    val closed = MutableStateFlow(false)

    fun search(text: String) {
        query.value = text
        // Empty text matches every city, which brings back the full list.
        mutableCities.value = allCities.filter {
            it.name.contains(text, ignoreCase = true) || it.zoneId.contains(text, ignoreCase = true)
        }
    }

    /** Back: clears the search first, then leaves the picker. */
    fun cancelSearching() {
        // A first back press with text clears the search; only a back press with an empty query
        // closes the picker.
        if (query.value.isNotEmpty()) search("") else closed.value = true
    }
}
