package com.chibatching.worldclockwidget.model;

import static org.junit.Assert.assertEquals;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;

import org.joda.time.DateTimeZone;
import org.junit.Test;

public class WidgetSettingTest {
    @SuppressWarnings("unchecked")
    private final KSerializer<WidgetSetting> serializer = WidgetSetting.Companion.serializer();

    private static WidgetSetting setting(int widgetId, String label, boolean use12HourFormat) {
        return new WidgetSetting(widgetId, DateTimeZone.getDefault().getID(), label, -1, 0xFFFFFF, "M/d", false, 12, 22, 12,
                use12HourFormat, Layout.Start, false, null, null, false, null, null, false);
    }

    @Test
    public void jsonLeavesDefaultsOutAndFillsThemInOnDecode() {
        String json = Json.Default.encodeToString(serializer, setting(7, "Tokyo", true));
        // Only fields that differ from their defaults are written; the default zone's id is left
        // out.
        assertEquals("{\"widgetId\":7,\"label\":\"Tokyo\",\"use12HourFormat\":true}", json);
        assertEquals(setting(7, "Tokyo", true), Json.Default.decodeFromString(serializer, json));

        // The default label is the default zone's short name at this moment, so it can change with
        // daylight saving.
        String defaultLabel = DateTimeZone.getDefault().getShortName(System.currentTimeMillis());
        assertEquals("{}", Json.Default.encodeToString(serializer, setting(0, defaultLabel, false)));
        assertEquals(setting(0, defaultLabel, false), Json.Default.decodeFromString(serializer, "{}"));
    }

    @Test(expected = SerializationException.class)
    public void unknownFieldFails() {
        // Json.Default rejects keys that the class has no field for.
        Json.Default.decodeFromString(serializer, "{\"widgetId\":1,\"weather\":true}");
    }
}
