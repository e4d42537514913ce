package com.chibatching.worldclockwidget.opensource

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import opensourcelicenses.License
import worldclock.core.app.widgetlist.BaseFragment

/** Lists the libraries the app uses with their licences. */
class OpenSourceLicensesFragment : BaseFragment() {
    /**
     * Scoped to this fragment, so the list lives as long as the fragment does.
     */
    private val viewModel: OpenSourceLicensesViewModel by viewModels()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // An empty list is shown until the flow's first emission.
                val licenses by (viewModel.licenses as kotlinx.coroutines.flow.Flow<List<License>>).collectAsState(emptyList())
                LazyColumn {
                    items(licenses) { license ->
                        Column(Modifier.padding(16.dp)) {
                            BasicText(license.library)
                            BasicText(license.license)
                        }
                    }
                }
            }
        }
}
