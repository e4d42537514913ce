package com.chibatching.worldclockwidget.fontpicker

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FontPickViewModel(application: Application) : AndroidViewModel(application) {

    private var fontJob: Job? = null
    val fontList = mutableListOf<ChromeFont>()

    private val mutableFonts = MutableStateFlow<List<ChromeFont>>(emptyList())
    val fonts: StateFlow<List<ChromeFont>> = mutableFonts

    var fontNameQuery by Delegates.observable("") { _, _, _ -> reloadFonts() }

    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading

    val isCategorySerifEnabled by Delegates.observable(true) { _, _, _ -> reloadFonts() }

    val isCategorySansSerifEnabled by Delegates.observable(true) { _, _, _ -> reloadFonts() }

    val isCategoryDisplayEnabled by Delegates.observable(true) { _, _, _ -> reloadFonts() }

    val isCategoryHandwritingEnabled by Delegates.observable(true) { _, _, _ -> reloadFonts() }

    val isCategoryMonospaceEnabled by Delegates.observable(true) { _, _, _ -> reloadFonts() }

    val mutableSearching = MutableLiveData(false)
    val searching: LiveData<Boolean> = mutableSearching

    fun reloadFonts() {
        fontJob?.cancel()
        fontJob = viewModelScope.launch(Dispatchers.Default) {
            mutableLoading.value = true
            mutableFonts.value = fontList.toList()
            mutableLoading.value = false
        }
    }
}
