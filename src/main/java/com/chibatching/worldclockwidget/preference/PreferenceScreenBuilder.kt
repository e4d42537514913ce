package com.chibatching.worldclockwidget.preference

import androidx.annotation.StringRes
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreferenceCompat
import com.chibatching.kotpref.KotprefModel

/** Builds the fragment's preference screen over the preferences of [model]. */
fun PreferenceFragmentCompat.preferenceScreen(model: KotprefModel, block: PreferenceGroupBuilder.() -> Unit) {
    // Set before the screen is created, so its preferences read and write the model's file rather
    // than the default one.
    preferenceManager.sharedPreferencesName = model.preferencesName
    preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
    PreferenceGroupBuilder(preferenceScreen).block()
}

/**
 * Adds preferences to [group]. Each preference is attached, configured by its block, and then
 * attached again, so both dependencies and stored values resolve.
 */
class PreferenceGroupBuilder(private val group: PreferenceGroup) {
    private fun <T : Preference> add(preference: T, block: T.() -> Unit): T {
        group.addPreference(preference) // attached, so a dependency set in [block] is found
        preference.block()
        group.removePreference(preference) // attached again to read the value stored under the key set in [block]
        group.addPreference(preference)
        return preference
    }

    fun category(@StringRes title: Int, block: PreferenceGroupBuilder.() -> Unit) {
        val category = add(PreferenceCategory(group.context)) { setTitle(title) }
        // Children go into the category only after the category itself has been added to the
        // group.
        PreferenceGroupBuilder(category).block()
    }

    fun preference(block: Preference.() -> Unit) = add(Preference(group.context), block)

    fun text(block: EditTextPreference.() -> Unit) = add(EditTextPreference(group.context), block)

    fun list(block: ListPreference.() -> Unit) = add(ListPreference(group.context), block)

    fun switch(block: SwitchPreferenceCompat.() -> Unit) = add(SwitchPreferenceCompat(group.context), block)
}
