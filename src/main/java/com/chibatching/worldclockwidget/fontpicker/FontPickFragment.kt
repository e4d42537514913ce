package com.chibatching.worldclockwidget.fontpicker

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

import com.chibatching.worldclockwidget.R

import worldclock.core.app.widgetlist.BaseFragment

import kotlinx.coroutines.launch

import com.chibatching.worldclockwidget.databinding.FragmentFontPickBinding

class FontPickFragment : BaseFragment(R.layout.fragment_font_pick) {

    val viewModel: FontPickViewModel by navGraphViewModels(R.id.font_pick_graph)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val binding = FragmentFontPickBinding.bind(view)

        // Drop the default left margin of the search field
        binding.searchBar.searchView.findViewById<LinearLayout>(R.id.search_edit_frame)?.let {
            (it.layoutParams as LinearLayout.LayoutParams).leftMargin = 0
        }
        binding.searchBar.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            // Every keystroke writes fontNameQuery, which triggers a reload.
            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.fontNameQuery = newText.orEmpty()
                return true
            }
        })
        binding.searchBar.closeButton.setOnClickListener {
            // Inclusive, so the font picker itself is popped too.
            findNavController().popBackStack(R.id.fontPickFragment, true)
        }

        binding.composeFonts.setContent {
            FontContent()
        }

        binding.searchBar.viewModel = viewModel

        val searchingHelper = SearchBarHelper(requireContext())
        viewModel.searching.observe(viewLifecycleOwner) { searching ->
            applySearchingState(searching, searchingHelper)
        }

        // Captured once when the view is created; the resumed block below reloads only if this
        // fragment was current then.
        val currentDestination = findNavController().currentDestination
        val fontPickLifecycle = findNavController().getBackStackEntry(R.id.fontPickFragment).lifecycle
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs again each time the picker's back stack entry is resumed, such as after a
            // dialog on top closes.
            fontPickLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (currentDestination?.id == R.id.fontPickFragment) {
                    viewModel.reloadFonts()
                }
            }
        }

        with(viewModel) {
            // The view model is shared across the navigation graph, so fonts may already be
            // loaded. Only load when the list is still empty.
            if (fonts.value.isEmpty()) {
                viewModelScope.launch {
                    reloadFonts()
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(false) {
                init {
                    viewModel.searching.observe(viewLifecycleOwner) { isEnabled = it }
                }

                override fun handleOnBackPressed() {
                    // Submitting the empty query also fires onQueryTextChange, which resets
                    // fontNameQuery and reloads the full list.
                    binding.searchBar.searchView.setQuery("", true)
                    binding.searchBar.searchView.isIconified = true
                }
            }
        )
    }

    companion object
}
