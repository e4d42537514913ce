package premium

import com.chibatching.worldclockwidget.preference.SettingHolder
import kotlin.reflect.KMutableProperty0

/** The settings only premium users may turn on. */
object PremiumSettings {
    /**
     * These are mutable references, so each setting can be read or switched off.
     */
    val properties: List<KMutableProperty0<Boolean>> = listOf(
        SettingHolder::useCustomFont,
        SettingHolder::appendTimeZoneAbbreviation
    )
}
