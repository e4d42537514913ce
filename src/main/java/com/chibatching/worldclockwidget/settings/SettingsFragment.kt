package com.chibatching.worldclockwidget.settings

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.chibatching.worldclockwidget.AppViewModel
import com.chibatching.worldclockwidget.ClockWidget
import com.chibatching.worldclockwidget.R
import com.chibatching.worldclockwidget.databinding.SettingsFragmentBinding
import com.chibatching.worldclockwidget.datasource.entity.Style as FontStyle
import com.chibatching.worldclockwidget.preference.SettingHolder
import com.chibatching.worldclockwidget.preference.preferenceScreen
import com.chibatching.worldclockwidget.util.PermissionRequestDispatcher
import com.chibatching.worldclockwidget.util.formatOffset
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(PreferenceFragmentCompat::class)
class SettingsFragment : Hilt_SettingsFragment() {
    private val navArgs: SettingsFragmentArgs by navArgs()
    private val settingsViewModel: SettingsViewModel by activityViewModels()
    private val appViewModel: AppViewModel by activityViewModels()

    /**
     * Supplied by Hilt when the fragment is attached, and read only after that point.
     */
    @Inject
    lateinit var packageManager: PackageManager

    private lateinit var permissionRequestDispatcher: PermissionRequestDispatcher

    // Preference key -> whether its current value is invalid
    private val validationState = HashMap<String, Boolean>()

    private lateinit var timeZone: Preference
    private lateinit var cityLabel: EditTextPreference
    private lateinit var dateFormat: ListPreference
    private lateinit var customFormat: EditTextPreference
    private lateinit var useEnglish: SwitchPreferenceCompat
    private lateinit var labelFormat: EditTextPreference
    private lateinit var headerFormat: EditTextPreference
    private lateinit var footerFormat: EditTextPreference
    private lateinit var themeList: ListPreference
    private lateinit var enableAppLaunch: SwitchPreferenceCompat
    private lateinit var launchApp: Preference
    private lateinit var fontSettings: Preference

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created on attach so it observes the fragment lifecycle from the start.
        permissionRequestDispatcher =
            PermissionRequestDispatcher(requireActivity().activityResultRegistry).also {
                lifecycle.addObserver(it)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireActivity()
        // Binds the view the preference base inflates, so that layout must contain the binding's
        // views.
        val layout = SettingsFragmentBinding.bind(super.onCreateView(inflater, container, savedInstanceState)!!)

        // Read before the insets listener is attached, so this is the layout's own padding and not
        // one already adjusted for insets.
        val bottomPadding = layout.contentLayout.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(layout.contentLayout, InsetsListener(bottomPadding))

        // Tied to the view lifecycle, so the observer follows view recreation rather than the
        // fragment instance.
        viewLifecycleOwner.lifecycle.addObserver(settingsViewModel)

        layout.doneButton.setOnClickListener(
            LaunchClickListener(
                this,
                navArgs.appWidgetId,
                context
            )
        )

        // Cancel closes the whole activity, not just this screen.
        layout.cancelButton.setOnClickListener {
            context.finish()
        }

        // Done is disabled while the app view model reports loading.
        viewLifecycleOwner.lifecycleScope.launch {
            appViewModel.isLoading.collect { loading ->
                layout.doneButton.isEnabled = !loading
            }
        }

        // Exact alarm permission exists only from API 31. Cancel stays disabled while it is
        // missing, and the request is repeated on every emission of false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            viewLifecycleOwner.lifecycleScope.launch {
                settingsViewModel.exactAlarmPermitted.collect { permitted ->
                    layout.cancelButton.isEnabled = permitted
                    if (!permitted) permissionRequestDispatcher.requestExactAlarmPermission(context)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            appViewModel.widgetUpdated.collect {
                updateLaunchAppPreference()
            }
        }

        settingsViewModel.userState.observe(viewLifecycleOwner) {
            updateLaunchAppPreference()
        }

        // Picker results arrive through this entry's saved state. Only the arrival matters,
        // because each summary is reread from SettingHolder.
        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            getLiveData<String>("selected_city").observe(viewLifecycleOwner) {
                updateTimeZoneSummary()
            }

            getLiveData<String>("selected_app").observe(viewLifecycleOwner) {
                updateLaunchAppPreference()
            }

            getLiveData<String>("selected_family_and_style").observe(viewLifecycleOwner) {
                updateFontSummary()
            }
        }

        return layout.root
    }

    private val preferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener =
        SettingsChangeListener(this)

    /**
     * Changes are handled only while the fragment is resumed. Leaving the screen pushes the
     * current settings to every widget.
     */
    override fun onPause() {
        super.onPause()
        preferenceScreen.preferenceManager?.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        activity?.let {
            ClockWidget.updateAllWidgets(it)
        }
    }

    override fun onResume() {
        super.onResume()
        preferenceScreen.preferenceManager?.sharedPreferences?.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen(SettingHolder) {
            category(R.string.title_category_zone) {
                timeZone = preference {
                    key = getString(R.string.key_time_zone)
                    setTitle(R.string.title_time_zone)
                    setOnPreferenceClickListener {
                        findNavController().navigate(
                            SettingsFragmentDirections.actionSettingsFragmentToCityPickFragment()
                        )
                        false
                    }
                }
                cityLabel = text {
                    key = getString(R.string.key_city_label)
                    setTitle(R.string.title_city_label)
                }
            }

            category(R.string.title_category_date) {
                dateFormat = list {
                    key = getString(R.string.key_date_format)
                    setTitle(R.string.title_date_format)
                }
                customFormat = text {
                    key = getString(R.string.key_custom_format)
                    setTitle(R.string.title_custom_format)
                }
                useEnglish = switch {
                    key = getString(R.string.key_english)
                    setTitle(R.string.title_use_english)
                    setSummary(R.string.summary_use_english)
                }
            }

            category(R.string.title_category_label) {
                labelFormat = text {
                    key = getString(R.string.key_label_format)
                    setTitle(R.string.title_label_format)
                    setSummary(R.string.summary_label_format)
                }
                headerFormat = text {
                    key = getString(R.string.key_header_format)
                    setTitle(R.string.title_header_format)
                    setSummary(R.string.summary_header_format)
                }
                footerFormat = text {
                    key = getString(R.string.key_footer_format)
                    setTitle(R.string.title_footer_format)
                    setSummary(R.string.summary_footer_format)
                }
            }

            category(R.string.title_category_look) {
                themeList = list {
                    key = getString(R.string.key_theme)
                    setTitle(R.string.title_theme)
                    setSummary(R.string.summary_theme)
                    setEntries(R.array.theme_values)
                    setEntryValues(R.array.theme_values)
                }
            }

            category(R.string.title_category_launch_app) {
                enableAppLaunch = switch {
                    key = getString(R.string.key_enable_app_launch)
                    setTitle(R.string.title_enable_app_launch)
                }
                launchApp = preference {
                    key = getString(R.string.key_launch_app_activity)
                    setTitle(R.string.title_launch_app)
                    setOnPreferenceClickListener {
                        findNavController().navigate(
                            SettingsFragmentDirections.actionSettingsFragmentToSettingsSelectAppDialogFragment()
                        )
                        false
                    }
                    // The switch must already be in the hierarchy; launchApp is disabled while it
                    // is off.
                    dependency = enableAppLaunch.key
                }
            }

            category(R.string.title_category_more) {
                fontSettings = preference {
                    key = "key_group_more_font_setting"
                    setTitle(R.string.title_font_settings)
                    setOnPreferenceClickListener {
                        findNavController().navigate(
                            SettingsFragmentDirections.actionSettingsFragmentToFontPickGraph()
                        )
                        false
                    }
                }
            }

            // These run only after every lateinit preference field has been assigned, because
            // reading one earlier would throw.
            updateTimeZoneSummary()
            updateDateFormatEntries()
            updateDateFormatSummary()
            updateLaunchAppPreference()
            updateFontSummary()
        }
    }

    fun updateDateFormatSummary() {
        val now = DateTime()
        try {
            // An empty pattern gives an empty summary and still counts as valid.
            dateFormat.summary = if (dateFormat.value.isNotEmpty()) {
                if (useEnglish.isChecked) {
                    now.toString(dateFormat.value, Locale.ENGLISH)
                } else {
                    now.toString(dateFormat.value)
                }
            } else {
                ""
            }
            // The flag is stored under the custom format key, not the list key, so a pattern Joda
            // cannot format marks the custom format entry as invalid.
            validationState[customFormat.key] = false
        } catch (ex: Exception) {
            dateFormat.summary = dateFormat.context.getString(R.string.error_date_format)
            validationState[customFormat.key] = true
        }
    }

    fun updateCustomFormat() {
        // Copies the chosen list pattern into the custom format text and mirrors it in the
        // summary.
        customFormat.text = dateFormat.value
        customFormat.summary = customFormat.text
    }

    fun updateDateFormatEntries() {
        val now = DateTime()
        val dateFormatValues = resources.getStringArray(R.array.date_format)
        // Each entry shows the current time rendered with its pattern, while the stored value is
        // the pattern itself.
        val dateFormatEntries: Array<String?> = arrayOfNulls(dateFormatValues.size)
        for (i in dateFormatValues.indices) {
            dateFormatEntries[i] = if (useEnglish.isChecked) {
                now.toString(dateFormatValues[i], Locale.ENGLISH)
            } else {
                now.toString(dateFormatValues[i])
            }
        }
        dateFormat.apply {
            entries = dateFormatEntries
            entryValues = dateFormatValues
        }
    }

    private fun updateFontSummary() {
        val family = SettingHolder.fontFamily
        // A stored style name that is not a FontStyle constant is dropped instead of failing.
        val style = SettingHolder.fontStyle?.let {
            try {
                FontStyle.valueOf(it)
            } catch (e: Exception) {
                null
            }
        }

        // For example, family "A" with style X gives "A - X", and with neither set the summary is
        // empty.
        fontSettings.summary = listOfNotNull(family, style)
            .takeIf {
                it.isNotEmpty()
            }?.joinToString(" - ") ?: ""
    }

    private fun updateTimeZoneSummary() {
        val tz = DateTimeZone.forID(SettingHolder.timeZone)
        // The name is taken for the current instant, so it follows daylight saving changes.
        timeZone.summary = tz.formatOffset() + " " + tz.getName(System.currentTimeMillis())
    }

    fun updateLaunchAppPreference() {
        val packageName = SettingHolder.packageName
        val activityName = SettingHolder.activityName
        // With either name missing, the preference is reset and validationState is left as it was.
        if (packageName == null || activityName == null) {
            launchApp.apply {
                title = context.getString(R.string.title_launch_app)
                summary = ""
            }
            return
        }

        val componentName = ComponentName(packageName, activityName)
        val key = getString(R.string.key_launch_app_activity)
        try {
            val activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            launchApp.title = activityInfo.loadLabel(packageManager)
            val icon = activityInfo.loadIcon(packageManager)
            // A 12 dp inset converted to pixels: at density 2.0 this is 24 px on every side.
            launchApp.icon = InsetDrawable(icon, (resources.displayMetrics.density * 12).toInt())
            launchApp.summary = packageName
            // 0xff is fully opaque, and 80 is about 31% (80/255), which dims the icon while
            // launching is off.
            if (enableAppLaunch.isChecked) {
                (launchApp.icon as Drawable).alpha = 0xff
            } else {
                (launchApp.icon as Drawable).alpha = 80
            }
            validationState[key] = false
        } catch (e: PackageManager.NameNotFoundException) {
            launchApp.title = launchApp.context.getString(R.string.error_package_name)
            launchApp.setIcon(R.drawable.ic_error)
            // A launch target that no longer resolves counts as invalid only while app launching
            // is switched on.
            validationState[key] = enableAppLaunch.isChecked
        }
    }

}
