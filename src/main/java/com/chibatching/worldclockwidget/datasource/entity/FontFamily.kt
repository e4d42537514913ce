package com.chibatching.worldclockwidget.datasource.entity

import android.content.Context
import com.chibatching.worldclockwidget.R
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** A font family the widget can use, with its styles; Moshi reads it through [FontFamilyJsonAdapter]. */
@JsonClass(generateAdapter = true)
data class FontFamily(val name: String, val styles: List<Style>, val category: Category) {
    companion object {
        /** The font family list shipped with the app. */
        fun load(context: Context): List<FontFamily> {
            // A new Moshi is built on each call, and the adapter is generated from @JsonClass.
            val adapter = Moshi.Builder().build()
                .adapter<List<FontFamily>>(Types.newParameterizedType(List::class.java, FontFamily::class.java))
            // A JSON null gives an empty list; malformed JSON throws.
            return context.resources.openRawResource(R.raw.font_families).bufferedReader().use { adapter.fromJson(it.readText()) }.orEmpty()
        }
    }
}
