package com.chibatching.worldclockwidget

import android.app.Application
import android.os.PowerManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chibatching.worldclockwidget.preference.UserState
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import results.ResultMapper
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** State shared by the app's screens: battery-optimisation exemption, review prompt, settings loading. */
@HiltViewModel
class AppViewModel @Inject constructor(
    application: Application,
    private val reviewManager: ReviewManager
) : AndroidViewModel(application) {

    /**
     * Read once at construction, so observers get a value before any result arrives.
     */
    private val mutableDozeWhitelistRequired = MutableLiveData(isDozeWhitelistRequired())
    val dozeWhitelistRequired: LiveData<Boolean> = mutableDozeWhitelistRequired

    private val mutableReviewInfo = MutableLiveData<ReviewInfo>()
    val reviewInfo: LiveData<ReviewInfo> = mutableReviewInfo

    val isLoading = MutableStateFlow(false)
    /**
     * The one buffered slot lets tryEmit succeed while a collector is busy; with no collector, the
     * event is dropped.
     */
    val widgetUpdated = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    init {
        viewModelScope.launch {
            // Each DOZE_WHITELIST result makes it ask PowerManager again, because the exemption is
            // held by the system, not this model.
            ResultMapper.DOZE_WHITELIST.results.collect {
                mutableDozeWhitelistRequired.value = isDozeWhitelistRequired()
            }
        }
        requestReviewIfDue(System.currentTimeMillis())
    }

    private fun isDozeWhitelistRequired(): Boolean {
        val powerManager = getApplication<Application>().getSystemService(PowerManager::class.java)
        return !powerManager.isIgnoringBatteryOptimizations(getApplication<Application>().packageName)
    }

    /** Asks for a review a week after the first launch, then at most once every 90 days. */
    fun requestReviewIfDue(now: Long) {
        // Zero means no launch has been recorded, so the first call stamps it and the 7-day wait
        // counts from then.
        if (UserState.firstAppLaunchTime == 0L) UserState.firstAppLaunchTime = now
        // Both gaps must pass: a first launch 10 days ago with the last request 100 days ago is
        // due; 10 and 30 is not.
        val due = now - UserState.firstAppLaunchTime >= TimeUnit.DAYS.toMillis(7) &&
            now - UserState.lastReviewRequestTime >= TimeUnit.DAYS.toMillis(90)
        if (!due) return
        // Only a successful task posts ReviewInfo; a failure leaves reviewInfo as it was.
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) mutableReviewInfo.value = task.result
        }
    }
}
