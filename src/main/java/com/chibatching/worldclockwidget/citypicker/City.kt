package com.chibatching.worldclockwidget.citypicker

import android.content.Context
import androidx.navigation.NavController
import com.chibatching.worldclockwidget.R
import com.chibatching.worldclockwidget.preference.SettingHolder
import com.chibatching.worldclockwidget.util.formatOffset
import org.joda.time.DateTimeZone

/** A city the pickers offer: its zone and where it lies. */
data class City(val name: String, val zoneId: String, val latitude: Double, val longitude: Double) {
    /**
     * Computed on every read, so it gives the offset at the current instant.
     */
    val offset: String get() = DateTimeZone.forID(zoneId).formatOffset()

    /**
     * Blank lines are skipped; a line with fewer than four tab-separated fields or a non-numeric
     * coordinate throws.
     */
    companion object {
        /** The city list shipped with the app (one "name<TAB>zone<TAB>latitude<TAB>longitude" a line). */
        fun load(context: Context): List<City> =
            context.resources.openRawResource(R.raw.cities).bufferedReader().useLines { lines ->
                lines.filter { it.isNotBlank() }.map { line ->
                    line.split('\t').let { City(it[0], it[1], it[2].toDouble(), it[3].toDouble()) }
                }.toList()
            }
    }
}

/** Sets the widget's zone and label to [city] and returns `selected_city` to the settings screen. */
fun NavController.pickCity(city: City) {
    SettingHolder.timeZone = city.zoneId
    SettingHolder.label = city.name
    // settingsFragment must be on the back stack, or getBackStackEntry throws.
    getBackStackEntry(R.id.settingsFragment).savedStateHandle["selected_city"] = city.name
    // inclusive = false keeps the settings screen as the destination that receives selected_city.
    popBackStack(R.id.settingsFragment, false)
}
