package com.chibatching.worldclockwidget.datasource.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Style(val displayName: String, val weight: Int, val width: Int, val isItalic: Boolean) {
    /**
     * Arguments are displayName, weight on the 100–900 scale, width as a percent of normal (75,
     * 100 or 125), and whether the face is italic.
     */
    @Json(name = "Regular")
    Regular("Regular", 400, 100, false),
    /**
     * The serialized name is "Regular Italic" while the label is just "Italic", so stored names
     * and shown labels can differ.
     */
    @Json(name = "Regular Italic")
    Italic("Italic", 400, 100, true),
    /**
     * Thin (100) appears only at normal width. The Expanded and Condensed groups start at
     * ExtraLight (200).
     */
    @Json(name = "Thin")
    Thin("Thin", 100, 100, false),
    @Json(name = "Thin Italic")
    ThinItalic("Thin Italic", 100, 100, true),
    @Json(name = "ExtraLight")
    ExtraLight("Extra-Light", 200, 100, false),
    @Json(name = "ExtraLight Italic")
    ExtraLightItalic("Extra-Light Italic", 200, 100, true),
    @Json(name = "Light")
    Light("Light", 300, 100, false),
    @Json(name = "Light Italic")
    LightItalic("Light Italic", 300, 100, true),
    @Json(name = "Medium")
    Medium("Medium", 500, 100, false),
    @Json(name = "Medium Italic")
    MediumItalic("Medium Italic", 500, 100, true),
    @Json(name = "SemiBold")
    SemiBold("Semi-Bold", 600, 100, false),
    @Json(name = "SemiBold Italic")
    SemiBoldItalic("Semi-Bold Italic", 600, 100, true),
    @Json(name = "Bold")
    Bold("Bold", 700, 100, false),
    @Json(name = "Bold Italic")
    BoldItalic("Bold Italic", 700, 100, true),
    @Json(name = "ExtraBold")
    ExtraBold("Extra-Bold", 800, 100, false),
    @Json(name = "ExtraBold Italic")
    ExtraBoldItalic("Extra-Bold Italic", 800, 100, true),
    @Json(name = "Black")
    Black("Black", 900, 100, false),
    @Json(name = "Black Italic")
    BlackItalic("Black Italic", 900, 100, true),

    /**
     * Expanded faces use width 125 at the same weight steps as normal width.
     */
    @Json(name = "Expanded ExtraLight")
    ExpandedExtraLight("Expanded ExtraLight", 200, 125, false),
    @Json(name = "Expanded ExtraLight Italic")
    ExpandedExtraLightItalic("Expanded ExtraLight", 200, 125, true),
    @Json(name = "Expanded Light")
    ExpandedLight("Expanded Light", 300, 125, false),
    @Json(name = "Expanded Light Italic")
    ExpandedLightItalic("Expanded Light Italic", 300, 125, true),
    @Json(name = "Expanded Regular")
    ExpandedRegular("Expanded Regular", 400, 125, false),
    @Json(name = "Expanded Regular Italic")
    ExpandedRegularItalic("Expanded Regular Italic", 400, 125, true),
    @Json(name = "Expanded Medium")
    ExpandedMedium("Expanded Medium", 500, 125, false),
    @Json(name = "Expanded Medium Italic")
    ExpandedMediumItalic("Expanded Medium Italic", 500, 125, true),
    @Json(name = "Expanded SemiBold")
    ExpandedSemiBold("Expanded Semi-Bold", 600, 125, false),
    @Json(name = "Expanded SemiBold Italic")
    ExpandedSemiBoldItalic("Expanded Semi-Bold Italic", 600, 125, true),
    @Json(name = "Expanded Bold")
    ExpandedBold("Expanded Bold", 700, 125, false),
    @Json(name = "Expanded Bold Italic")
    ExpandedBoldItalic("Expanded Bold Italic", 700, 125, true),
    @Json(name = "Expanded ExtraBold")
    ExpandedExtraBold("Expanded ExtraBold", 800, 125, false),
    @Json(name = "Expanded ExtraBold Italic")
    ExpandedExtraBoldItalic("Expanded ExtraBold Italic", 800, 125, true),
    @Json(name = "Expanded Black")
    ExpandedBlack("Expanded Black", 900, 125, false),
    @Json(name = "Expanded Black Italic")
    ExpandedBlackItalic("Expanded Black Italic", 900, 125, true),

    /**
     * Condensed faces use width 75, mirroring the Expanded set.
     */
    @Json(name = "Condensed ExtraLight")
    CondensedExtraLight("Condensed ExtraLight", 200, 75, false),
    @Json(name = "Condensed ExtraLight Italic")
    CondensedExtraLightItalic("Condensed ExtraLight", 200, 75, true),
    @Json(name = "Condensed Light")
    CondensedLight("Condensed Light", 300, 75, false),
    @Json(name = "Condensed Light Italic")
    CondensedLightItalic("Condensed Light Italic", 300, 75, true),
    @Json(name = "Condensed Regular")
    CondensedRegular("Condensed Regular", 400, 75, false),
    @Json(name = "Condensed Regular Italic")
    CondensedRegularItalic("Condensed Regular Italic", 400, 75, true),
    @Json(name = "Condensed Medium")
    CondensedMedium("Condensed Medium", 500, 75, false),
    @Json(name = "Condensed Medium Italic")
    CondensedMediumItalic("Condensed Medium Italic", 500, 75, true),
    @Json(name = "Condensed SemiBold")
    CondensedSemiBold("Condensed Semi-Bold", 600, 75, false),
    @Json(name = "Condensed SemiBold Italic")
    CondensedSemiBoldItalic("Condensed Semi-Bold Italic", 600, 75, true),
    @Json(name = "Condensed Bold")
    CondensedBold("Condensed Bold", 700, 75, false),
    @Json(name = "Condensed Bold Italic")
    CondensedBoldItalic("Condensed Bold Italic", 700, 75, true),
    @Json(name = "Condensed ExtraBold")
    CondensedExtraBold("Condensed ExtraBold", 800, 75, false),
    @Json(name = "Condensed ExtraBold Italic")
    CondensedExtraBoldItalic("Condensed ExtraBold Italic", 800, 75, true),
    @Json(name = "Condensed Black")
    CondensedBlack("Condensed Black", 900, 75, false),
    @Json(name = "Condensed Black Italic")
    CondensedBlackItalic("Condensed Black Italic", 900, 75, true);

    companion object

}
