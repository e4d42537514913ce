package com.chibatching.worldclockwidget.preference

import android.graphics.Color
import com.chibatching.kotpref.KotprefModel
import com.chibatching.worldclockwidget.R
import org.joda.time.DateTimeZone

@Suppress("UNUSED")
object SettingHolder : KotprefModel() {
    override val preferencesName = "${context.packageName}_preferences"

    // region Time Zone
    private var timeZone by stringPref(defaultValue = DateTimeZone.getDefault().id, keyRes = R.string.key_timezone)
    // endregion

    // region Display Label
    private var label by stringPref(defaultValue = DateTimeZone.getDefault().getShortName(System.currentTimeMillis()), keyRes = R.string.key_label)
    // endregion

    // region Display Color
    private var textColor by intPref(defaultValue = Color.WHITE, keyRes = R.string.key_text_color)

    private var backGroundColor by intPref(defaultValue = Color.WHITE and 0xFFFFFF, keyRes = R.string.key_background_color)
    // endregion

    // region Date Format
    private var dateFormat by stringPref(defaultValue = "M/d", keyRes = R.string.key_date_format)
    // endregion

    // region Locale
    private var useEnglishDate by booleanPref(keyRes = R.string.key_use_english)

    private var labelFontSizeInternal by stringPref(defaultValue = context.resources.getInteger(R.integer.default_label_font_size).toString(), keyRes = R.string.key_label_font_size)
    val labelFontSize: Int
        get() {
            return labelFontSizeInternal.toIntOrNull()
                ?: context.resources.getInteger(R.integer.default_label_font_size)
                    .also {
                        labelFontSizeInternal = it.toString()
                    }
        }

    fun isUseEnglishDate() = useEnglishDate
    // endregion

    // region TimeZone Abbreviation
    private var appendTimeZoneAbbreviation by booleanPref(keyRes = R.string.key_append_timezone_abbreviation)
    fun isAppendTimeZoneAbbreviation() = appendTimeZoneAbbreviation
    fun setAppendTimeZoneAbbreviation(value: Boolean) {
        appendTimeZoneAbbreviation = value
    }
    // endregion

    // region Time Style
    private var timeFontSizeInternal by stringPref(defaultValue = context.resources.getInteger(R.integer.default_time_font_size).toString(), keyRes = R.string.key_time_font_size)

    private var dateFontSizeInternal by stringPref(defaultValue = context.resources.getInteger(R.integer.default_date_font_size).toString(), keyRes = R.string.key_date_font_size)
    val dateFontSize: Int
        get() {
            return dateFontSizeInternal.toIntOrNull()
                ?: context.resources.getInteger(R.integer.default_date_font_size).also {
                    dateFontSizeInternal = it.toString()
                }
        }

    private var use12HourFormat by booleanPref(keyRes = R.string.key_use_12_hours)
    fun isUse12HourFormat() = use12HourFormat
    // endregion

    private var displayLayoutInternal by stringPref(defaultValue = "0", keyRes = R.string.key_display_layout)

    // Launch App
    private var enableAppLaunch by booleanPref(keyRes = R.string.key_enable_launch_app)

    private var packageName by nullableStringPref(keyRes = R.string.key_launch_app_package)
    private var activityName by nullableStringPref(keyRes = R.string.key_launch_app_activity)

    // Font Family
    private var useCustomFont by booleanPref(keyRes = R.string.key_use_custom_font)
    private var fontFamily by nullableStringPref()
    private var fontStyle by nullableStringPref()
    fun isUseCustomFont() = useCustomFont
    fun setUseCustomFont(value: Boolean) {
        useCustomFont = value
    }

    // Temporal Preferences
    private var customFormatTemp by stringPref(keyRes = R.string.key_custom_format)
}
