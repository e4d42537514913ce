package com.chibatching.worldclockwidget.widgetlist

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.chibatching.worldclockwidget.AppViewModel
import com.chibatching.worldclockwidget.ClockWidget
import com.chibatching.worldclockwidget.R
import com.chibatching.worldclockwidget.preference.AppSettings
import com.chibatching.worldclockwidget.settings.SettingsActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import worldclock.core.app.widgetlist.BaseFragment
import worldclock.core.app.widgetlist.DozeWhiteListClickListener
import worldclock.core.app.widgetlist.ReviewLaunchBlock
import worldclock.core.app.widgetlist.WidgetItem
import worldclock.core.app.sort.SortOrder
import com.chibatching.worldclockwidget.databinding.FragmentWidgetListBinding

@AndroidEntryPoint(BaseFragment::class)
class WidgetListFragment : Hilt_WidgetListFragment(R.layout.fragment_widget_list) {

    companion object {
        const val defaultFlag = 0
    }

    private val widgetListViewModel by viewModels<WidgetListViewModel>()
    private val appViewModel by activityViewModels<AppViewModel>()

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)

        val binding = FragmentWidgetListBinding.bind(view).also {
            it.recyclerView.adapter = GroupAdapter<GroupieViewHolder>().apply {
                setOnItemClickListener { item, _ ->
                    (item as? WidgetItem)?.widget?.let { widget ->
                        val preferencesIntent =
                            Intent(requireContext(), SettingsActivity::class.java).apply {
                                // This action string marks the settings screen as opened from this
                                // list.
                                action = "widget_list"
                                // The settings screen for each widget opens in its own new task,
                                // even if one is already open.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                                putExtra(
                                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                                    widget.info.widgetId
                                )
                            }
                        startActivity(preferencesIntent)
                    }
                }
            }

            val appWidgetManager = AppWidgetManager.getInstance(requireContext())
            // Pinning needs API 26+ and a launcher that supports it. Otherwise the button is
            // hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                appWidgetManager.isRequestPinAppWidgetSupported
            ) {
                it.fab.visibility = View.VISIBLE
                it.fab.setOnClickListener {
                    // FLAG_MUTABLE lets the system add the new widget id to the callback intent,
                    // and it is required on API 31+ to state mutability. Request code 0 means
                    // every tap reuses the same PendingIntent.
                    appWidgetManager.requestPinAppWidget(
                        ComponentName(
                            requireContext(),
                            ClockWidget::class.java
                        ),
                        null,
                        PendingIntent.getActivity(
                            requireContext(),
                            0,
                            Intent(
                                requireContext(),
                                SettingsActivity::class.java
                            ),
                            PendingIntent.FLAG_MUTABLE
                        )
                    )
                }
            } else {
                it.fab.visibility = View.GONE
            }
        }

        // Observers are tied to the view lifecycle, so they are removed when the view is destroyed
        // and re-added when it is recreated.
        widgetListViewModel.groupList.observe(viewLifecycleOwner, GroupListObserver(binding))
        widgetListViewModel.itemChange.observe(viewLifecycleOwner, ItemChangeObserver(binding))

        appViewModel.dozeWhitelistRequired.observe(viewLifecycleOwner) { required ->
            if (required) {
                // The snackbar stays until its action is tapped or it is dismissed. The color step
                // assumes the snackbar's first child is a SnackbarContentLayout and throws if it
                // is not.
                val snackbar = Snackbar.make(
                    binding.root,
                    R.string.doze_white_list_request_snackbar_text,
                    Snackbar.LENGTH_INDEFINITE
                )
                    .setAction(
                        R.string.doze_white_list_request_snackbar_button,
                        DozeWhiteListClickListener(this)
                    )

                ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout)
                    .actionView.setTextColor(
                        requireContext().getColor(R.color.accent_light)
                    )
                snackbar.show()
            }
        }

        // Each reviewInfo emission starts a coroutine that is cancelled with the view.
        appViewModel.reviewInfo.observe(viewLifecycleOwner) { info ->
            viewLifecycleOwner.lifecycleScope.launch(block = ReviewLaunchBlock(this, info, null))
        }

        // Rebuilds the menu so the sort item's title follows the current order.
        widgetListViewModel.sortType.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.widget_list, menu)

        // This when covers SortOrder without an else, so adding a new order fails to compile until
        // it gets a title.
        menu.findItem(R.id.menu_item_sort).setTitle(
            when (AppSettings.sortType) {
                SortOrder.NAME -> R.string.menu_item_sort_by_name
                SortOrder.GMT_OFFSET -> R.string.menu_item_sort_by_gmt_offset
                SortOrder.NEWEST -> R.string.menu_item_sort_by_newest
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_subscription -> {
                // Any exception from navigate is discarded, and the item still counts as handled.
                runCatching {
                    NavHostFragment.findNavController(this).navigate(
                        R.id.action_widgetListFragment_to_billingFragment
                    )
                }

                true
            }
            R.id.menu_item_licenses -> {
                runCatching {
                    NavHostFragment.findNavController(this).navigate(
                        R.id.action_widgetListFragment_to_openSourceLicensesFragment
                    )
                }

                true
            }
            R.id.menu_item_sort -> {
                // Cycles through SortOrder by ordinal and wraps around. With the three orders,
                // ordinal 2 gives (2 + 1) % 3 = 0, the first order.
                AppSettings.sortType = SortOrder.values()[(AppSettings.sortType.ordinal + 1) % SortOrder.values().size]
                // The setting is saved first so that the menu rebuild triggered by this value
                // reads the new order.
                widgetListViewModel.sortType.value = AppSettings.sortType

                true
            }
            else -> false
        }
    }
}
