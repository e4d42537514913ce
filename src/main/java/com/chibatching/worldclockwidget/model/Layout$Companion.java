package com.chibatching.worldclockwidget.model;

import kotlinx.serialization.KSerializer;

public final class Layout$Companion {
    public final KSerializer serializer() {
        return (KSerializer) Layout.serializerLazy.getValue();
    }
}
