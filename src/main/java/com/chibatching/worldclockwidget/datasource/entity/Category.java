package com.chibatching.worldclockwidget.datasource.entity;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum Category {
    @Json(name = "serif")
    Serif,
    @Json(name = "sans-serif")
    SansSerif,
    @Json(name = "display")
    Display,
    @Json(name = "handwriting")
    Handwriting,
    @Json(name = "monospace")
    Monospace
}
