package com.chibatching.worldclockwidget.model;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import hashing.StringHashing;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import numeric.IntHashing;

import org.joda.time.DateTimeZone;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


/**
 * Saved settings for one clock widget, stored through kotlinx.serialization. Every element is
 * optional. A left-out element gets its default from the decoding constructor, and serialize
 * leaves out elements equal to those same defaults. Change both lists together.
 */
public final class WidgetSetting {
    public static final Companion Companion = new Companion();
    public final String activityName;
    public final boolean appendTimeZoneAbbreviation;
    public final int backgroundColor;
    public final String dateFormat;
    public final int dateFontSize;
    public final Layout displayLayout;
    public final boolean enableAppLaunch;
    public final String fontFamily;
    public final String fontStyle;
    public final String label;
    public final int labelFontSize;
    public final String packageName;
    public final int textColor;
    public final String timeZone;
    public final int timeFontSize;
    public final boolean use12HourFormat;
    public final boolean useCustomFont;
    public final boolean useEnglishDate;
    public final int widgetId;

    /**
     * Element indices 0 to 18 tie together the descriptor, childSerializers, the decode switch,
     * the seenFields bits and the serialize calls. Any reorder must be made in all five.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // These names are the keys written to storage. Renaming one makes previously saved
            // data lose that field and fall back to its default. The true flag marks each element
            // optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.chibatching.worldclockwidget.model.WidgetSetting", serializer, 19);
            pluginGeneratedSerialDescriptor.addElement("widgetId", true);
            pluginGeneratedSerialDescriptor.addElement("timeZone", true);
            pluginGeneratedSerialDescriptor.addElement("label", true);
            pluginGeneratedSerialDescriptor.addElement("textColor", true);
            pluginGeneratedSerialDescriptor.addElement("backgroundColor", true);
            pluginGeneratedSerialDescriptor.addElement("dateFormat", true);
            pluginGeneratedSerialDescriptor.addElement("useEnglishDate", true);
            pluginGeneratedSerialDescriptor.addElement("labelFontSize", true);
            pluginGeneratedSerialDescriptor.addElement("timeFontSize", true);
            pluginGeneratedSerialDescriptor.addElement("dateFontSize", true);
            pluginGeneratedSerialDescriptor.addElement("use12HourFormat", true);
            pluginGeneratedSerialDescriptor.addElement("displayLayout", true);
            pluginGeneratedSerialDescriptor.addElement("enableAppLaunch", true);
            pluginGeneratedSerialDescriptor.addElement("packageName", true);
            pluginGeneratedSerialDescriptor.addElement("activityName", true);
            pluginGeneratedSerialDescriptor.addElement("useCustomFont", true);
            pluginGeneratedSerialDescriptor.addElement("fontFamily", true);
            pluginGeneratedSerialDescriptor.addElement("fontStyle", true);
            pluginGeneratedSerialDescriptor.addElement("appendTimeZoneAbbreviation", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            return new KSerializer[]{intSerializer, stringSerializer, stringSerializer, intSerializer, intSerializer, stringSerializer, booleanSerializer, intSerializer, intSerializer, intSerializer, booleanSerializer, Layout.Companion.serializer(), booleanSerializer, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), booleanSerializer, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), booleanSerializer};
        }

        @Override
        public WidgetSetting deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            input.decodeSequentially();
            Object fontFamily = null;
            Object packageName = null;
            Object displayLayout = null;
            Object fontStyle = null;
            Object activityName = null;
            String timeZone = null;
            String label = null;
            String dateFormat = null;
            boolean reading = true;
            // Bit i is set when element i is read. Example: input holding only widgetId and
            // textColor gives 1 | 8 = 9, so the other 17 fields take their defaults in the
            // constructor.
            int seenFields = 0;
            int widgetId = 0;
            int textColor = 0;
            int backgroundColor = 0;
            boolean useEnglishDate = false;
            int labelFontSize = 0;
            int timeFontSize = 0;
            int dateFontSize = 0;
            boolean use12HourFormat = false;
            boolean enableAppLaunch = false;
            boolean useCustomFont = false;
            boolean appendTimeZoneAbbreviation = false;
            // Elements may arrive in any order. -1 ends the structure, and an index outside 0 to
            // 18 throws UnknownFieldException.
            while (reading) {
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        widgetId = input.decodeIntElement(serialDesc, 0);
                        seenFields |= 1;
                        break;
                    case 1:
                        timeZone = input.decodeStringElement(serialDesc, 1);
                        seenFields |= 2;
                        break;
                    case 2:
                        label = input.decodeStringElement(serialDesc, 2);
                        seenFields |= 4;
                        break;
                    case 3:
                        textColor = input.decodeIntElement(serialDesc, 3);
                        seenFields |= 8;
                        break;
                    case 4:
                        backgroundColor = input.decodeIntElement(serialDesc, 4);
                        seenFields |= 16;
                        break;
                    case 5:
                        dateFormat = input.decodeStringElement(serialDesc, 5);
                        seenFields |= 32;
                        break;
                    case 6:
                        useEnglishDate = input.decodeBooleanElement(serialDesc, 6);
                        seenFields |= 64;
                        break;
                    case 7:
                        labelFontSize = input.decodeIntElement(serialDesc, 7);
                        seenFields |= 128;
                        break;
                    case 8:
                        timeFontSize = input.decodeIntElement(serialDesc, 8);
                        seenFields |= 256;
                        break;
                    case 9:
                        dateFontSize = input.decodeIntElement(serialDesc, 9);
                        seenFields |= 512;
                        break;
                    case 10:
                        use12HourFormat = input.decodeBooleanElement(serialDesc, 10);
                        seenFields |= 1024;
                        break;
                    case 11:
                        displayLayout = input.decodeSerializableElement(serialDesc, 11, Layout.Companion.serializer(), displayLayout);
                        seenFields |= 2048;
                        break;
                    case 12:
                        enableAppLaunch = input.decodeBooleanElement(serialDesc, 12);
                        seenFields |= 4096;
                        break;
                    case 13:
                        packageName = input.decodeNullableSerializableElement(serialDesc, 13, StringSerializer.INSTANCE, packageName);
                        seenFields |= 8192;
                        break;
                    case 14:
                        activityName = input.decodeNullableSerializableElement(serialDesc, 14, StringSerializer.INSTANCE, activityName);
                        seenFields |= 16384;
                        break;
                    case 15:
                        useCustomFont = input.decodeBooleanElement(serialDesc, 15);
                        seenFields |= 32768;
                        break;
                    case 16:
                        fontFamily = input.decodeNullableSerializableElement(serialDesc, 16, StringSerializer.INSTANCE, fontFamily);
                        seenFields |= 65536;
                        break;
                    case 17:
                        fontStyle = input.decodeNullableSerializableElement(serialDesc, 17, StringSerializer.INSTANCE, fontStyle);
                        seenFields |= 131072;
                        break;
                    case 18:
                        appendTimeZoneAbbreviation = input.decodeBooleanElement(serialDesc, 18);
                        seenFields |= 262144;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            // displayLayout is null here only when bit 2048 is clear, and in that case the
            // constructor uses Layout.Start instead. The four nullable strings may be null either
            // way.
            return new WidgetSetting(seenFields, widgetId, timeZone, label, textColor, backgroundColor, dateFormat, useEnglishDate, labelFontSize, timeFontSize, dateFontSize, use12HourFormat, (Layout) displayLayout, enableAppLaunch, (String) packageName, (String) activityName, useCustomFont, (String) fontFamily, (String) fontStyle, appendTimeZoneAbbreviation);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Writes only the elements that differ from their default, unless the encoder asks for
         * defaults. The defaults tested here must equal those in the decoding constructor, or a
         * round trip changes the value.
         */
        public void serialize(Encoder encoder, WidgetSetting widgetSetting) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(widgetSetting, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            if (output.shouldEncodeElementDefault(serialDesc, 0) || widgetSetting.widgetId != 0) {
                output.encodeIntElement(serialDesc, 0, widgetSetting.widgetId);
            }
            // The timeZone and label defaults come from the device zone at call time. A value
            // equal to the current default is left out and replaced on load by the default at load
            // time. So if the device zone changes in between, the widget comes back with the new
            // zone, not the saved one.
            boolean encodeTimeZone = true;
            if (!output.shouldEncodeElementDefault(serialDesc, 1)) {
                String id = DateTimeZone.getDefault().getID();
                Intrinsics.checkNotNullExpressionValue(id, "getDefault().id");
                if (Intrinsics.areEqual(widgetSetting.timeZone, id)) {
                    encodeTimeZone = false;
                }
            }
            if (encodeTimeZone) {
                output.encodeStringElement(serialDesc, 1, widgetSetting.timeZone);
            }
            boolean encodeLabel = true;
            if (!output.shouldEncodeElementDefault(serialDesc, 2)) {
                // The short name is taken for the current instant. In zones with daylight saving,
                // the default label therefore differs between seasons.
                String shortName = DateTimeZone.getDefault().getShortName(System.currentTimeMillis());
                Intrinsics.checkNotNullExpressionValue(shortName, "getDefault().getShortNam\u2026stem.currentTimeMillis())");
                if (Intrinsics.areEqual(widgetSetting.label, shortName)) {
                    encodeLabel = false;
                }
            }
            if (encodeLabel) {
                output.encodeStringElement(serialDesc, 2, widgetSetting.label);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || widgetSetting.textColor != -1) {
                output.encodeIntElement(serialDesc, 3, widgetSetting.textColor);
            }
            // 16777215 is 0xFFFFFF. It must match the default set in the decoding constructor.
            if (output.shouldEncodeElementDefault(serialDesc, 4) || widgetSetting.backgroundColor != 16777215) {
                output.encodeIntElement(serialDesc, 4, widgetSetting.backgroundColor);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || !Intrinsics.areEqual(widgetSetting.dateFormat, "M/d")) {
                output.encodeStringElement(serialDesc, 5, widgetSetting.dateFormat);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || widgetSetting.useEnglishDate) {
                output.encodeBooleanElement(serialDesc, 6, widgetSetting.useEnglishDate);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || widgetSetting.labelFontSize != 12) {
                output.encodeIntElement(serialDesc, 7, widgetSetting.labelFontSize);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || widgetSetting.timeFontSize != 22) {
                output.encodeIntElement(serialDesc, 8, widgetSetting.timeFontSize);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || widgetSetting.dateFontSize != 12) {
                output.encodeIntElement(serialDesc, 9, widgetSetting.dateFontSize);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 10) || widgetSetting.use12HourFormat) {
                output.encodeBooleanElement(serialDesc, 10, widgetSetting.use12HourFormat);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 11) || widgetSetting.displayLayout != Layout.Start) {
                KSerializer layoutSerializer = Layout.Companion.serializer();
                output.encodeSerializableElement(serialDesc, 11, layoutSerializer, widgetSetting.displayLayout);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 12) || widgetSetting.enableAppLaunch) {
                output.encodeBooleanElement(serialDesc, 12, widgetSetting.enableAppLaunch);
            }
            // Null is the default for the four nullable strings, so a null is written only when
            // the encoder asks for defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 13) || widgetSetting.packageName != null) {
                output.encodeNullableSerializableElement(serialDesc, 13, StringSerializer.INSTANCE, widgetSetting.packageName);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 14) || widgetSetting.activityName != null) {
                output.encodeNullableSerializableElement(serialDesc, 14, StringSerializer.INSTANCE, widgetSetting.activityName);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 15) || widgetSetting.useCustomFont) {
                output.encodeBooleanElement(serialDesc, 15, widgetSetting.useCustomFont);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 16) || widgetSetting.fontFamily != null) {
                output.encodeNullableSerializableElement(serialDesc, 16, StringSerializer.INSTANCE, widgetSetting.fontFamily);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 17) || widgetSetting.fontStyle != null) {
                output.encodeNullableSerializableElement(serialDesc, 17, StringSerializer.INSTANCE, widgetSetting.fontStyle);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 18) || widgetSetting.appendTimeZoneAbbreviation) {
                output.encodeBooleanElement(serialDesc, 18, widgetSetting.appendTimeZoneAbbreviation);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (WidgetSetting) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Decoding constructor. A clear bit in seenFields means the element was absent. The field then
     * takes its default and ignores the passed argument, which is only a zero or null placeholder.
     */
    public WidgetSetting(int seenFields, int widgetId, String timeZone, String label, int textColor, int backgroundColor, String dateFormat, boolean useEnglishDate, int labelFontSize, int timeFontSize, int dateFontSize, boolean use12HourFormat, Layout displayLayout, boolean enableAppLaunch, String packageName, String activityName, boolean useCustomFont, String fontFamily, String fontStyle, boolean appendTimeZoneAbbreviation) {
        // All elements are optional, so the required-field mask is 0 and this check never throws.
        if ((seenFields & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((seenFields & 1) == 0) {
            this.widgetId = 0;
        } else {
            this.widgetId = widgetId;
        }
        if ((seenFields & 2) == 0) {
            // Evaluated at decode time, so a missing timeZone becomes the device zone at load, not
            // at save.
            String id = DateTimeZone.getDefault().getID();
            Intrinsics.checkNotNullExpressionValue(id, "getDefault().id");
            this.timeZone = id;
        } else {
            this.timeZone = timeZone;
        }
        if ((seenFields & 4) == 0) {
            String shortName = DateTimeZone.getDefault().getShortName(System.currentTimeMillis());
            Intrinsics.checkNotNullExpressionValue(shortName, "getDefault().getShortNam\u2026stem.currentTimeMillis())");
            this.label = shortName;
        } else {
            this.label = label;
        }
        if ((seenFields & 8) == 0) {
            this.textColor = -1;
        } else {
            this.textColor = textColor;
        }
        if ((seenFields & 16) == 0) {
            this.backgroundColor = 16777215;
        } else {
            this.backgroundColor = backgroundColor;
        }
        if ((seenFields & 32) == 0) {
            this.dateFormat = "M/d";
        } else {
            this.dateFormat = dateFormat;
        }
        if ((seenFields & 64) == 0) {
            this.useEnglishDate = false;
        } else {
            this.useEnglishDate = useEnglishDate;
        }
        if ((seenFields & 128) == 0) {
            this.labelFontSize = 12;
        } else {
            this.labelFontSize = labelFontSize;
        }
        if ((seenFields & 256) == 0) {
            this.timeFontSize = 22;
        } else {
            this.timeFontSize = timeFontSize;
        }
        if ((seenFields & 512) == 0) {
            this.dateFontSize = 12;
        } else {
            this.dateFontSize = dateFontSize;
        }
        if ((seenFields & 1024) == 0) {
            this.use12HourFormat = false;
        } else {
            this.use12HourFormat = use12HourFormat;
        }
        if ((seenFields & 2048) == 0) {
            this.displayLayout = Layout.Start;
        } else {
            this.displayLayout = displayLayout;
        }
        if ((seenFields & 4096) == 0) {
            this.enableAppLaunch = false;
        } else {
            this.enableAppLaunch = enableAppLaunch;
        }
        if ((seenFields & 8192) == 0) {
            this.packageName = null;
        } else {
            this.packageName = packageName;
        }
        if ((seenFields & 16384) == 0) {
            this.activityName = null;
        } else {
            this.activityName = activityName;
        }
        if ((32768 & seenFields) == 0) {
            this.useCustomFont = false;
        } else {
            this.useCustomFont = useCustomFont;
        }
        if ((65536 & seenFields) == 0) {
            this.fontFamily = null;
        } else {
            this.fontFamily = fontFamily;
        }
        if ((131072 & seenFields) == 0) {
            this.fontStyle = null;
        } else {
            this.fontStyle = fontStyle;
        }
        if ((seenFields & 262144) == 0) {
            this.appendTimeZoneAbbreviation = false;
        } else {
            this.appendTimeZoneAbbreviation = appendTimeZoneAbbreviation;
        }
    }

    /**
     * Compares all 19 fields, widgetId included, so two widgets with identical appearance are
     * still unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WidgetSetting)) {
            return false;
        }
        WidgetSetting widgetSetting = (WidgetSetting) obj;
        if (this.widgetId != widgetSetting.widgetId || !Intrinsics.areEqual(this.timeZone, widgetSetting.timeZone) || !Intrinsics.areEqual(this.label, widgetSetting.label) || this.textColor != widgetSetting.textColor || this.backgroundColor != widgetSetting.backgroundColor || !Intrinsics.areEqual(this.dateFormat, widgetSetting.dateFormat) || this.useEnglishDate != widgetSetting.useEnglishDate || this.labelFontSize != widgetSetting.labelFontSize || this.timeFontSize != widgetSetting.timeFontSize || this.dateFontSize != widgetSetting.dateFontSize || this.use12HourFormat != widgetSetting.use12HourFormat || this.displayLayout != widgetSetting.displayLayout || this.enableAppLaunch != widgetSetting.enableAppLaunch || !Intrinsics.areEqual(this.packageName, widgetSetting.packageName) || !Intrinsics.areEqual(this.activityName, widgetSetting.activityName) || this.useCustomFont != widgetSetting.useCustomFont || !Intrinsics.areEqual(this.fontFamily, widgetSetting.fontFamily) || !Intrinsics.areEqual(this.fontStyle, widgetSetting.fontStyle) || this.appendTimeZoneAbbreviation != widgetSetting.appendTimeZoneAbbreviation) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order equals compares them, with multiplier 31. The last field
        // is added without a further multiply. Keep this in step with equals when fields change.
        int hash = Integer.hashCode(this.widgetId) * 31;
        hash = StringHashing.combine(this.timeZone, hash, 31);
        hash = StringHashing.combine(this.label, hash, 31);
        hash = IntHashing.combine(this.textColor, hash, 31);
        hash = IntHashing.combine(this.backgroundColor, hash, 31);
        hash = StringHashing.combine(this.dateFormat, hash, 31);
        hash = (hash + (this.useEnglishDate ? 1 : 0)) * 31;
        hash = IntHashing.combine(this.labelFontSize, hash, 31);
        hash = IntHashing.combine(this.timeFontSize, hash, 31);
        hash = IntHashing.combine(this.dateFontSize, hash, 31);
        hash = (hash + (this.use12HourFormat ? 1 : 0)) * 31;
        hash = (this.displayLayout.hashCode() + hash) * 31;
        hash = (hash + (this.enableAppLaunch ? 1 : 0)) * 31;
        String packageName = this.packageName;
        hash = (hash + (packageName == null ? 0 : packageName.hashCode())) * 31;
        String activityName = this.activityName;
        hash = (hash + (activityName == null ? 0 : activityName.hashCode())) * 31;
        hash = (hash + (this.useCustomFont ? 1 : 0)) * 31;
        String fontFamily = this.fontFamily;
        hash = (hash + (fontFamily == null ? 0 : fontFamily.hashCode())) * 31;
        String fontStyle = this.fontStyle;
        hash = (hash + (fontStyle != null ? fontStyle.hashCode() : 0)) * 31;
        return hash + (this.appendTimeZoneAbbreviation ? 1 : 0);
    }

    @Override
    public final String toString() {
        int widgetId = this.widgetId;
        String timeZone = this.timeZone;
        String label = this.label;
        int textColor = this.textColor;
        int backgroundColor = this.backgroundColor;
        String dateFormat = this.dateFormat;
        boolean useEnglishDate = this.useEnglishDate;
        int labelFontSize = this.labelFontSize;
        int timeFontSize = this.timeFontSize;
        int dateFontSize = this.dateFontSize;
        boolean use12HourFormat = this.use12HourFormat;
        Layout layout = this.displayLayout;
        boolean enableAppLaunch = this.enableAppLaunch;
        String packageName = this.packageName;
        String activityName = this.activityName;
        boolean useCustomFont = this.useCustomFont;
        String fontFamily = this.fontFamily;
        String fontStyle = this.fontStyle;
        boolean appendTimeZoneAbbreviation = this.appendTimeZoneAbbreviation;
        StringBuilder builder = new StringBuilder("WidgetSetting(widgetId=");
        builder.append(widgetId);
        builder.append(", timeZone=");
        builder.append(timeZone);
        builder.append(", label=");
        builder.append(label);
        builder.append(", textColor=");
        builder.append(textColor);
        builder.append(", backgroundColor=");
        builder.append(backgroundColor);
        builder.append(", dateFormat=");
        builder.append(dateFormat);
        builder.append(", useEnglishDate=");
        builder.append(useEnglishDate);
        builder.append(", labelFontSize=");
        builder.append(labelFontSize);
        builder.append(", timeFontSize=");
        builder.append(timeFontSize);
        builder.append(", dateFontSize=");
        builder.append(dateFontSize);
        builder.append(", use12HourFormat=");
        builder.append(use12HourFormat);
        builder.append(", displayLayout=");
        builder.append(layout);
        builder.append(", enableAppLaunch=");
        builder.append(enableAppLaunch);
        builder.append(", packageName=");
        builder.append(packageName);
        builder.append(", activityName=");
        builder.append(activityName);
        builder.append(", useCustomFont=");
        builder.append(useCustomFont);
        builder.append(", fontFamily=");
        builder.append(fontFamily);
        builder.append(", fontStyle=");
        builder.append(fontStyle);
        builder.append(", appendTimeZoneAbbreviation=");
        builder.append(appendTimeZoneAbbreviation);
        builder.append(")");
        return builder.toString();
    }

    /**
     * timeZone, label, dateFormat and displayLayout must be non-null. packageName, activityName,
     * fontFamily and fontStyle may be null.
     */
    public WidgetSetting(int widgetId, String timeZone, String label, int textColor, int backgroundColor, String dateFormat, boolean useEnglishDate, int labelFontSize, int timeFontSize, int dateFontSize, boolean use12HourFormat, Layout displayLayout, boolean enableAppLaunch, String packageName, String activityName, boolean useCustomFont, String fontFamily, String fontStyle, boolean appendTimeZoneAbbreviation) {
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(dateFormat, "dateFormat");
        Intrinsics.checkNotNullParameter(displayLayout, "displayLayout");
        this.widgetId = widgetId;
        this.timeZone = timeZone;
        this.label = label;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.dateFormat = dateFormat;
        this.useEnglishDate = useEnglishDate;
        this.labelFontSize = labelFontSize;
        this.timeFontSize = timeFontSize;
        this.dateFontSize = dateFontSize;
        this.use12HourFormat = use12HourFormat;
        this.displayLayout = displayLayout;
        this.enableAppLaunch = enableAppLaunch;
        this.packageName = packageName;
        this.activityName = activityName;
        this.useCustomFont = useCustomFont;
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
        this.appendTimeZoneAbbreviation = appendTimeZoneAbbreviation;
    }

    /**
     * Bit i of defaults set means field i takes its default, using the same bit values as
     * seenFields. widgetId is always 0, enableAppLaunch is false, and packageName and activityName
     * are null whatever the mask. backgroundColor has no parameter and is 16777215 only when bit
     * 16 is set. Example: defaults = 2 | 4 | 16 = 22 takes the timeZone, label and backgroundColor
     * defaults and keeps the other passed values.
     */
    public WidgetSetting(String timeZone, String label, int textColor, String dateFormat, boolean useEnglishDate, int labelFontSize, int timeFontSize, int dateFontSize, boolean use12HourFormat, Layout displayLayout, boolean useCustomFont, String fontFamily, String fontStyle, boolean appendTimeZoneAbbreviation, int defaults) {
        this(0, (defaults & 2) != 0 ? defaultTimeZone() : timeZone, (defaults & 4) != 0 ? defaultLabel() : label, (defaults & 8) != 0 ? -1 : textColor, (defaults & 16) != 0 ? 16777215 : 0, (defaults & 32) != 0 ? "M/d" : dateFormat, (defaults & 64) != 0 ? false : useEnglishDate, (defaults & 128) != 0 ? 12 : labelFontSize, (defaults & 256) != 0 ? 22 : timeFontSize, (defaults & 512) != 0 ? 12 : dateFontSize, (defaults & 1024) != 0 ? false : use12HourFormat, (defaults & 2048) != 0 ? Layout.Start : displayLayout, false, null, null, (defaults & 32768) != 0 ? false : useCustomFont, (defaults & 65536) != 0 ? null : fontFamily, (defaults & 131072) != 0 ? null : fontStyle, (defaults & 262144) != 0 ? false : appendTimeZoneAbbreviation);
    }

    /**
     * ID of the device's default zone, read fresh on each call.
     */
    private static String defaultTimeZone() {
        String id = DateTimeZone.getDefault().getID();
        Intrinsics.checkNotNullExpressionValue(id, "getDefault().id");
        return id;
    }

    /**
     * Short name of the device's default zone at the current instant, so it can change with
     * daylight saving.
     */
    private static String defaultLabel() {
        String shortName = DateTimeZone.getDefault().getShortName(System.currentTimeMillis());
        Intrinsics.checkNotNullExpressionValue(shortName, "getDefault().getShortNam\u2026stem.currentTimeMillis())");
        return shortName;
    }
}
