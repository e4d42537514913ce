package com.chibatching.worldclockwidget.citypicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels

import worldclock.core.app.widgetlist.BaseFragment

/**
 * The superclass argument is passed through as given.
 */
class CityPickFragment : BaseFragment(2) {

    private val viewModel: CityPickViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                CityPickContent(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        // Always enabled, so Back only cancels searching and never leaves this screen by default.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.cancelSearching()
                }
            }
        )
    }

    companion object
}
