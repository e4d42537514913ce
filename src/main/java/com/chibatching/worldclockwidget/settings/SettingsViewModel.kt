package com.chibatching.worldclockwidget.settings

import android.app.AlarmManager
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chibatching.kotpref.bulk
import com.chibatching.kotpref.livedata.asLiveData
import com.chibatching.worldclockwidget.model.WidgetSetting
import com.chibatching.worldclockwidget.preference.SettingHolder
import com.chibatching.worldclockwidget.preference.UserState
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import premium.PremiumSettings
import repository.WidgetSettingRepository
import results.ResultMapper
import javax.inject.Inject

/**
 * Settings screen state. It also observes a lifecycle so premium status is re-checked and
 * premium-only settings reset on every resume.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    val widgetSettingRepository: WidgetSettingRepository,
    private val alarmManager: AlarmManager
) : ViewModel(), DefaultLifecycleObserver {

    val userState: LiveData<Boolean> = UserState.asLiveData(UserState::isPremium)

    val exactAlarmPermitted = MutableStateFlow(canScheduleExactAlarms())

    init {
        viewModelScope.launch {
            // Each result triggers a fresh permission query; the emitted value itself is ignored.
            ResultMapper.EXACT_ALARM.results.collect { exactAlarmPermitted.value = canScheduleExactAlarms() }
        }
    }

    /**
     * Before Android 12 (S) exact alarms need no permission, so this is true there. The
     * AlarmManager check only exists from S on, and the short-circuit keeps it from being called
     * on older versions.
     */
    private fun canScheduleExactAlarms() =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()

    /**
     * Turns off every premium-only setting for non-premium users.
     * Returns true when settings were turned off and [silent] is false.
     */
    fun disableAllIfEnabled(silent: Boolean): Boolean {
        val settings = PremiumSettings.properties
        // If no premium setting is on, this returns false and writes nothing, whether or not the
        // user is premium.
        if (settings.any { it.get() }) {
            // A null value (no premium status yet) counts as non-premium, so the settings get
            // turned off.
            if (userState.value == true) {
                // If user is premium, do not disable actual settings
                return false
            }
            // All the writes go into one bulk commit rather than one per setting.
            SettingHolder.bulk {
                settings.forEach {
                    it.set(false)
                }
            }
            // When silent, this returns false even though settings were just changed.
            return !silent
        }
        return false
    }

    suspend fun saveWidgetSetting(widgetId: Int) {
        val holder = SettingHolder

        // Every field is copied into a local before the suspending save call.
        val timeZone = holder.timeZone
        val label = holder.label
        val textColor = holder.textColor
        val backgroundColor = holder.backgroundColor
        val dateFormat = holder.dateFormat
        val useEnglishDate = holder.useEnglishDate
        val labelFontSize = holder.labelFontSize
        val timeFontSize = holder.timeFontSize
        val dateFontSize = holder.dateFontSize
        val use12HourFormat = holder.use12HourFormat
        val displayLayout = holder.displayLayout
        val enableAppLaunch = holder.enableAppLaunch
        val packageName = holder.packageName
        val activityName = holder.activityName
        val useCustomFont = holder.useCustomFont
        val fontFamily = holder.fontFamily
        val fontStyle = holder.fontStyle
        val appendTimeZoneAbbreviation = holder.appendTimeZoneAbbreviation

        widgetSettingRepository.save(
            WidgetSetting(
                widgetId,
                timeZone,
                label,
                textColor,
                backgroundColor,
                dateFormat,
                useEnglishDate,
                labelFontSize,
                timeFontSize,
                dateFontSize,
                use12HourFormat,
                displayLayout,
                enableAppLaunch,
                packageName,
                activityName,
                useCustomFont,
                fontFamily,
                fontStyle,
                appendTimeZoneAbbreviation,
            )
        )
    }

    /**
     * If nothing is stored, the current SettingHolder values are saved and loading is retried.
     * This only ends if the save makes load return non-null.
     */
    suspend fun loadWidgetSetting(widgetId: Int) {
        widgetSettingRepository.load(widgetId)?.let { s ->
            SettingHolder.bulk {
                timeZone = s.timeZone
                label = s.label
                textColor = s.textColor
                backgroundColor = s.backgroundColor
                dateFormat = s.dateFormat
                useEnglishDate = s.useEnglishDate
                labelFontSize = s.labelFontSize
                timeFontSize = s.timeFontSize
                dateFontSize = s.dateFontSize
                use12HourFormat = s.use12HourFormat
                displayLayout = s.displayLayout
                enableAppLaunch = s.enableAppLaunch
                packageName = s.packageName
                activityName = s.activityName
                useCustomFont = s.useCustomFont
                fontFamily = s.fontFamily
                fontStyle = s.fontStyle
                appendTimeZoneAbbreviation = s.appendTimeZoneAbbreviation
            }
        } ?: run { saveWidgetSetting(widgetId); loadWidgetSetting(widgetId) } // Nothing stored for this widget yet: store the current settings
    }

    override fun onResume(owner: LifecycleOwner) {
        // The error callback does nothing, so a failed lookup keeps the last stored premium
        // status.
        Purchases.sharedInstance.getCustomerInfoWith({ }, { customerInfo ->
            UserState.isPremium = customerInfo.entitlements.active.isNotEmpty()
            disableAllIfEnabled(silent = true)
        })
    }
}
