package com.chibatching.worldclockwidget.citypicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.navigation.findNavController
import com.chibatching.worldclockwidget.R

/** The city picker: a search field, the way to the map, and the cities with their zone and offset. */
@Composable
fun CityPickContent(viewModel: CityPickViewModel) {
    // Both the list and the map use the NavController found from the hosting view.
    val navController = LocalView.current.findNavController()
    val query by viewModel.query.collectAsState()
    val cities by viewModel.cities.collectAsState()
    val closed by viewModel.closed.collectAsState()
    // Keyed on closed, so it runs again when the flag flips, and it pops only once the flag is
    // true.
    LaunchedEffect(closed) { if (closed) navController.popBackStack() }

    Column(Modifier.background(Color.White)) {
        Row(Modifier.padding(16.dp)) {
            // Each keystroke goes through search, which updates the query and filters the list
            // again.
            BasicTextField(query, viewModel::search, Modifier.weight(1f).background(Color.LightGray).padding(8.dp))
            BasicText("Map", Modifier.clickable { navController.navigate(R.id.action_cityPickFragment_to_cityPickMapFragment) }.padding(8.dp))
        }
        LazyColumn {
            items(cities) { city ->
                Column(Modifier.fillMaxWidth().clickable { navController.pickCity(city) }.padding(16.dp)) {
                    BasicText(city.name)
                    // The offset is worked out when the row is drawn, so it shows the current
                    // daylight-saving state.
                    BasicText("${city.zoneId} ${city.offset}")
                }
            }
        }
    }
}
