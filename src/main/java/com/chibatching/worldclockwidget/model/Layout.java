package com.chibatching.worldclockwidget.model;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

/** How a widget lays out its label, time and date. */
public enum Layout {
    Start;

    public static final Companion Companion = new Companion();
    /**
     * Built lazily on the first request; the string is the enum's serial name.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(() -> EnumsKt.createSimpleEnumSerializer("com.chibatching.worldclockwidget.model.Layout", values()));

    public static final class Companion {
        /**
         * Every call returns the same lazily built serializer.
         */
        public final KSerializer serializer() {
            return (KSerializer) Layout.serializerLazy.getValue();
        }
    }
}
