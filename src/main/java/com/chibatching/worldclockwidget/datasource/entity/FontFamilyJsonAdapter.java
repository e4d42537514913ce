package com.chibatching.worldclockwidget.datasource.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps FontFamily to an object with name, styles and category. All three are required and must not
 * be null.
 */
public final class FontFamilyJsonAdapter extends JsonAdapter<FontFamily> {
    private final JsonAdapter<Category> categoryAdapter;
    private final JsonAdapter<List<Style>> listOfStyleAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public FontFamilyJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order here fixes the selectName results 0, 1 and 2 used in fromJson. Reorder both
        // together.
        JsonReader.Options readerOptions = JsonReader.Options.of("name", "styles", "category");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"n…e\", \"styles\", \"category\")");
        this.options = readerOptions;
        Class<String> cls = String.class;
        Set<? extends Annotation> emptySet = Collections.emptySet();
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(cls, emptySet, "name");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"name\")");
        this.stringAdapter = stringJsonAdapter;
        JsonAdapter<List<Style>> styleListJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, Style.class), emptySet, "styles");
        Intrinsics.checkNotNullExpressionValue(styleListJsonAdapter, "moshi.adapter(Types.newP…ptySet(),\n      \"styles\")");
        this.listOfStyleAdapter = styleListJsonAdapter;
        JsonAdapter<Category> categoryJsonAdapter = moshi.adapter(Category.class, emptySet, "category");
        Intrinsics.checkNotNullExpressionValue(categoryJsonAdapter, "moshi.adapter(Category::…  emptySet(), \"category\")");
        this.categoryAdapter = categoryJsonAdapter;
    }

    @Override
    public FontFamily fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String str = null;
            List<Style> list = null;
            Category category = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                // Unknown keys are skipped rather than rejected.
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index == 0) {
                    str = this.stringAdapter.fromJson(reader);
                    // An explicit JSON null fails at once. An absent key is caught only after
                    // endObject.
                    if (str == null) {
                        JsonDataException nameException = Util.unexpectedNull("name", "name", reader);
                        Intrinsics.checkNotNullExpressionValue(nameException, "Util.unexpectedNull(\"nam…ame\",\n            reader)");
                        throw nameException;
                    }
                } else if (index == 1) {
                    list = this.listOfStyleAdapter.fromJson(reader);
                    if (list == null) {
                        JsonDataException stylesException = Util.unexpectedNull("styles", "styles", reader);
                        Intrinsics.checkNotNullExpressionValue(stylesException, "Util.unexpectedNull(\"sty…        \"styles\", reader)");
                        throw stylesException;
                    }
                } else if (index == 2 && (category = this.categoryAdapter.fromJson(reader)) == null) {
                    JsonDataException categoryException = Util.unexpectedNull("category", "category", reader);
                    Intrinsics.checkNotNullExpressionValue(categoryException, "Util.unexpectedNull(\"cat…      \"category\", reader)");
                    throw categoryException;
                }
            }
            reader.endObject();
            // A key repeated in the object keeps its last value, because each read overwrites the
            // previous one.
            if (str == null) {
                JsonDataException missingName = Util.missingProperty("name", "name", reader);
                Intrinsics.checkNotNullExpressionValue(missingName, "Util.missingProperty(\"name\", \"name\", reader)");
                throw missingName;
            }
            if (list == null) {
                JsonDataException missingStyles = Util.missingProperty("styles", "styles", reader);
                Intrinsics.checkNotNullExpressionValue(missingStyles, "Util.missingProperty(\"styles\", \"styles\", reader)");
                throw missingStyles;
            }
            if (category != null) {
                return new FontFamily(str, list, category);
            }
            JsonDataException missingCategory = Util.missingProperty("category", "category", reader);
            Intrinsics.checkNotNullExpressionValue(missingCategory, "Util.missingProperty(\"ca…ory\", \"category\", reader)");
            throw missingCategory;
        } catch (Throwable thrown) {
            // Passes checked reader exceptions such as IOException through unchanged, although
            // fromJson declares none.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, FontFamily value) throws IOException {
        // Null values are rejected. Callers wanting null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("name");
        this.stringAdapter.toJson(writer, value.getName());
        writer.name("styles");
        this.listOfStyleAdapter.toJson(writer, value.getStyles());
        writer.name("category");
        this.categoryAdapter.toJson(writer, value.getCategory());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(FontFamily)";
    }

    // Rethrows checked reader exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable itself is thrown. The method never
        // returns normally.
        throw (T) thrown;
    }
}
