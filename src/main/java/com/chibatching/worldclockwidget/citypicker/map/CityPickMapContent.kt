package com.chibatching.worldclockwidget.citypicker.map

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalView
import androidx.navigation.findNavController
import com.chibatching.worldclockwidget.citypicker.pickCity

/** A plain world map (equirectangular: longitude across, latitude down) with the cities as dots; a tap picks the nearest city. */
@Composable
fun CityPickMapContent(viewModel: CityPickMapViewModel) {
    val navController = LocalView.current.findNavController()
    val closed by viewModel.closed.collectAsState()
    LaunchedEffect(closed) { if (closed) navController.popBackStack() }

    Canvas(
        Modifier.fillMaxSize().background(Color(0xFF1A237E)).pointerInput(Unit) {
            // On a 720×360 canvas, a tap at (540, 90) gives longitude 90 and latitude 45, and the
            // centre gives 0, 0.
            detectTapGestures { tap ->
                val longitude = tap.x / size.width * 360.0 - 180.0
                val latitude = 90.0 - tap.y / size.height * 180.0
                navController.pickCity(viewModel.nearest(latitude, longitude))
            }
        }
    ) {
        // This is the tap mapping run backwards, so a dot drawn here maps back to its own city's
        // coordinates.
        viewModel.cities.forEach { city ->
            val x = ((city.longitude + 180.0) / 360.0 * size.width).toFloat()
            val y = ((90.0 - city.latitude) / 180.0 * size.height).toFloat()
            drawCircle(Color.White, radius = 4f, center = Offset(x, y))
        }
    }
}
