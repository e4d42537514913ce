package com.chibatching.worldclockwidget.citypicker.map

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.chibatching.worldclockwidget.citypicker.City
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.acos

/** The cities on the map and the nearest one to a tapped point. */
class CityPickMapViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Kept in file order, since only the distance matters here.
     */
    val cities = City.load(application)

    /** Set when back leaves the map. */
    val closed = MutableStateFlow(false)

    fun cancel() {
        closed.value = true
    }

    /** The city with the shortest great-circle distance to [latitude], [longitude]. */
    fun nearest(latitude: Double, longitude: Double): City = cities.minBy { city ->
        val (lat1, lat2) = Math.toRadians(latitude) to Math.toRadians(city.latitude)
        val dLon = Math.toRadians(longitude - city.longitude)
        // Rounding can push the cosine a little past ±1, where acos returns NaN, so it is clamped.
        acos((sin(lat1) * sin(lat2) + cos(lat1) * cos(lat2) * cos(dLon)).coerceIn(-1.0, 1.0))
    }
}
