// Stand-in for Kotpref (com.chibatching:kotpref, the maker's own library, not fetched here): a model whose
// properties are kept in SharedPreferences. Only the members this app calls.
package com.chibatching.kotpref

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object Kotpref {
    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}

abstract class KotprefModel {
    val context: Context get() = Kotpref.context

    open val preferencesName: String get() = javaClass.simpleName

    val preferences: SharedPreferences get() = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    private val delegates = HashMap<String, Pref<*>>()
    internal var bulkEditor: SharedPreferences.Editor? = null

    /** The preference key a property of this model is stored under. */
    fun keyOf(property: KProperty<*>): String = delegates.getValue(property.name).key(property)

    fun stringPref(defaultValue: String = "", key: String? = null, keyRes: Int? = null) =
        Pref(key, keyRes, { p, k -> p.getString(k, defaultValue)!! }, { e, k, v -> e.putString(k, v) })

    fun nullableStringPref(defaultValue: String? = null, key: String? = null, keyRes: Int? = null) =
        Pref(key, keyRes, { p, k -> p.getString(k, defaultValue) }, { e, k, v -> e.putString(k, v) })

    fun intPref(defaultValue: Int = 0, key: String? = null, keyRes: Int? = null) =
        Pref(key, keyRes, { p, k -> p.getInt(k, defaultValue) }, { e, k, v -> e.putInt(k, v) })

    fun longPref(defaultValue: Long = 0L, key: String? = null, keyRes: Int? = null) =
        Pref(key, keyRes, { p, k -> p.getLong(k, defaultValue) }, { e, k, v -> e.putLong(k, v) })

    fun booleanPref(defaultValue: Boolean = false, key: String? = null, keyRes: Int? = null) =
        Pref(key, keyRes, { p, k -> p.getBoolean(k, defaultValue) }, { e, k, v -> e.putBoolean(k, v) })

    inline fun <reified T : Enum<T>> enumValuePref(defaultValue: T, key: String? = null, keyRes: Int? = null) =
        Pref(key, keyRes, { p, k -> p.getString(k, null)?.let { enumValueOf<T>(it) } ?: defaultValue }, { e, k, v -> e.putString(k, v.name) })

    inline fun <reified T : Enum<T>> nullableEnumValuePref(defaultValue: T?, key: String? = null, keyRes: Int? = null) =
        Pref(key, keyRes, { p, k -> p.getString(k, null)?.let { enumValueOf<T>(it) } ?: defaultValue }, { e, k, v -> e.putString(k, v?.name) })

    inner class Pref<T>(
        private val key: String?,
        private val keyRes: Int?,
        private val read: (SharedPreferences, String) -> T,
        private val write: (SharedPreferences.Editor, String, T) -> Unit
    ) : ReadWriteProperty<KotprefModel, T> {
        operator fun provideDelegate(thisRef: KotprefModel, property: KProperty<*>): Pref<T> {
            delegates[property.name] = this
            return this
        }

        fun key(property: KProperty<*>): String = key ?: keyRes?.let { context.getString(it) } ?: property.name

        // Reads the stored value even inside bulk, so a property set earlier in the same block
        // still reads its old value; Kotpref returns the new one.
        override fun getValue(thisRef: KotprefModel, property: KProperty<*>): T = read(preferences, key(property))

        override fun setValue(thisRef: KotprefModel, property: KProperty<*>, value: T) {
            val editor = bulkEditor ?: preferences.edit()
            write(editor, key(property), value)
            if (bulkEditor == null) editor.apply()
        }
    }
}

/** Writes every property set in [block] in one edit. */
fun <T : KotprefModel> T.bulk(block: T.() -> Unit) {
    val editor = preferences.edit()
    bulkEditor = editor
    try {
        block()
    } finally {
        bulkEditor = null
        // This stub applies the edit even when block throws; Kotpref drops the edit in that case.
        editor.apply()
    }
}
