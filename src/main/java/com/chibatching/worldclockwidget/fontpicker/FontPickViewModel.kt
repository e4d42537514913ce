package com.chibatching.worldclockwidget.fontpicker

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chibatching.worldclockwidget.datasource.entity.Category
import com.chibatching.worldclockwidget.datasource.entity.FontFamily

import kotlin.properties.Delegates
import kotlin.reflect.KMutableProperty0

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FontPickViewModel(application: Application) : AndroidViewModel(application) {

    private var fontJob: Job? = null
    val fontList = mutableListOf<FontFamily>()

    private val mutableFonts = MutableStateFlow<List<FontFamily>>(emptyList())
    val fonts: StateFlow<List<FontFamily>> = mutableFonts

    /**
     * The observer runs on every assignment, even with an unchanged value, so each write starts a
     * reload.
     */
    var fontNameQuery by Delegates.observable("") { _, _, _ -> reloadFonts() }

    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading

    var isCategorySerifEnabled by Delegates.observable(true) { _, _, _ -> reloadFonts() }

    var isCategorySansSerifEnabled by Delegates.observable(true) { _, _, _ -> reloadFonts() }

    var isCategoryDisplayEnabled by Delegates.observable(true) { _, _, _ -> reloadFonts() }

    var isCategoryHandwritingEnabled by Delegates.observable(true) { _, _, _ -> reloadFonts() }

    var isCategoryMonospaceEnabled by Delegates.observable(true) { _, _, _ -> reloadFonts() }

    val mutableSearching = MutableLiveData(false)
    val searching: LiveData<Boolean> = mutableSearching

    /**
     * Loaded once. Filtering reads this list and never changes it.
     */
    init {
        fontList += FontFamily.load(application)
    }

    /** The switch of [category]. */
    fun categorySwitch(category: Category): KMutableProperty0<Boolean> = when (category) {
        Category.Serif -> ::isCategorySerifEnabled
        Category.SansSerif -> ::isCategorySansSerifEnabled
        Category.Display -> ::isCategoryDisplayEnabled
        Category.Handwriting -> ::isCategoryHandwritingEnabled
        Category.Monospace -> ::isCategoryMonospaceEnabled
    }

    fun reloadFonts() {
        // Cancel the earlier run first. A cancelled run that has not started yet never publishes
        // its result.
        fontJob?.cancel()
        fontJob = viewModelScope.launch(Dispatchers.Default) {
            mutableLoading.value = true
            // An empty query matches every name. Names match without regard to case, and a font is
            // kept only while its category switch is on.
            mutableFonts.value = fontList.filter { it.name.contains(fontNameQuery, ignoreCase = true) && categorySwitch(it.category).get() }
            mutableLoading.value = false
        }
    }
}
