package com.chibatching.worldclockwidget.preference

import android.graphics.Color
import com.chibatching.kotpref.KotprefModel
import com.chibatching.worldclockwidget.R
import com.chibatching.worldclockwidget.model.Layout
import org.joda.time.DateTimeZone

@Suppress("UNUSED")
object SettingHolder : KotprefModel() {
    /**
     * This matches the platform's default shared preferences file name, so a preference screen
     * using the same key resources reads and writes these values.
     */
    override val preferencesName = "${context.packageName}_preferences"

    // region Time Zone
    var timeZone by stringPref(defaultValue = DateTimeZone.getDefault().id, keyRes = R.string.key_time_zone)
    // endregion

    // region Display Label
    var label by stringPref(defaultValue = DateTimeZone.getDefault().getShortName(System.currentTimeMillis()), keyRes = R.string.key_city_label)
    // endregion

    // region Display Color
    var textColor by intPref(defaultValue = Color.WHITE, keyRes = R.string.key_text_color)

    /**
     * Masking clears the alpha byte: 0xFFFFFFFF becomes 0x00FFFFFF, a fully transparent white.
     */
    var backgroundColor by intPref(defaultValue = Color.WHITE and 0xFFFFFF, keyRes = R.string.key_background_color)
    // endregion

    // region Date Format
    var dateFormat by stringPref(defaultValue = "M/d", keyRes = R.string.key_date_format)
    // endregion

    // region Locale
    var useEnglishDate by booleanPref(keyRes = R.string.key_english)

    /**
     * This is stored as text; labelFontSize below converts it to and from Int.
     */
    private var labelFontSizeInternal by stringPref(defaultValue = context.resources.getInteger(R.integer.default_label_font_size).toString(), keyRes = R.string.key_label_font_size)
    var labelFontSize: Int
        set(value) {
            labelFontSizeInternal = value.toString()
        }
        get() {
            // Empty or non-numeric text, such as "abc", falls back to the resource default. That
            // default is written back, so later reads parse cleanly.
            return labelFontSizeInternal.toIntOrNull()
                ?: context.resources.getInteger(R.integer.default_label_font_size)
                    .also {
                        labelFontSizeInternal = it.toString()
                    }
        }

    fun isUseEnglishDate() = useEnglishDate
    // endregion

    // region TimeZone Abbreviation
    internal var appendTimeZoneAbbreviation by booleanPref(keyRes = R.string.key_append_timezone_abbreviation)
    fun isAppendTimeZoneAbbreviation() = appendTimeZoneAbbreviation
    fun setAppendTimeZoneAbbreviation(value: Boolean) {
        appendTimeZoneAbbreviation = value
    }
    // endregion

    // region Time Style
    private var timeFontSizeInternal by stringPref(defaultValue = context.resources.getInteger(R.integer.default_time_font_size).toString(), keyRes = R.string.key_time_font_size)

    var timeFontSize: Int
        set(value) {
            timeFontSizeInternal = value.toString()
        }
        get() {
            // This uses the same fallback as labelFontSize, writing the resource default back over
            // unparseable text.
            return timeFontSizeInternal.toIntOrNull()
                ?: context.resources.getInteger(R.integer.default_time_font_size).also {
                    timeFontSizeInternal = it.toString()
                }
        }

    private var dateFontSizeInternal by stringPref(defaultValue = context.resources.getInteger(R.integer.default_date_font_size).toString(), keyRes = R.string.key_date_font_size)
    var dateFontSize: Int
        set(value) {
            dateFontSizeInternal = value.toString()
        }
        get() {
            // This uses the same fallback as labelFontSize, writing the resource default back over
            // unparseable text.
            return dateFontSizeInternal.toIntOrNull()
                ?: context.resources.getInteger(R.integer.default_date_font_size).also {
                    dateFontSizeInternal = it.toString()
                }
        }

    var use12HourFormat by booleanPref(keyRes = R.string.key_use_12_hours)
    fun isUse12HourFormat() = use12HourFormat
    // endregion

    private var displayLayoutInternal by stringPref(defaultValue = "0", keyRes = R.string.key_display_layout)
    var displayLayout: Layout
        get() = Layout.values().getOrElse(displayLayoutInternal.toIntOrNull() ?: 0) { Layout.Start }
        set(value) {
            // The value is saved by ordinal, so reordering or inserting Layout constants remaps
            // saved choices.
            displayLayoutInternal = value.ordinal.toString()
        }

    // Launch App
    var enableAppLaunch by booleanPref(keyRes = R.string.key_enable_app_launch)

    /**
     * This stays null until a launch target is chosen.
     */
    var packageName by nullableStringPref(keyRes = R.string.key_launch_app_package)
    var activityName by nullableStringPref(keyRes = R.string.key_launch_app_activity)

    // Font Family
    internal var useCustomFont by booleanPref(keyRes = R.string.key_use_custom_font)
    var fontFamily by nullableStringPref()
    var fontStyle by nullableStringPref()
    fun isUseCustomFont() = useCustomFont
    fun setUseCustomFont(value: Boolean) {
        useCustomFont = value
    }

    // Temporal Preferences
    private var customFormatTemp by stringPref(keyRes = R.string.key_custom_format)
}
