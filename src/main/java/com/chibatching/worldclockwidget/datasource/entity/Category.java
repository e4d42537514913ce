package com.chibatching.worldclockwidget.datasource.entity;

import c.e.a.k_2;
import c.e.a.m_2;

@m_2(generateAdapter = false)
public enum Category {
    @k_2(name = "serif")
    Serif,
    @k_2(name = "sans-serif")
    SansSerif,
    @k_2(name = "display")
    Display,
    @k_2(name = "handwriting")
    Handwriting,
    @k_2(name = "monospace")
    Monospace
}
