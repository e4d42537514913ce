package com.chibatching.worldclockwidget.datasource.entity;

import c.e.a.l_2;
import c.e.a.n_2;
import c.e.a.q_2;
import c.e.a.w;
import c.e.a.y.b;

import java.util.List;

import l.e;
import l.o.j_2;
import l.r.c.i_2;

@e
public final class FontFamilyJsonAdapter extends l_2<FontFamily> {
    private final l_2<Category> categoryAdapter;
    private final l_2<List<Style>> listOfStyleAdapter;
    private final q_2.a options;
    private final l_2<String> stringAdapter;

    public FontFamilyJsonAdapter(w moshi) {
        super();
        i_2.e(moshi, "moshi");
        q_2.a readerOptions = q_2.a.a("name", "styles", "category");
        i_2.d(readerOptions, "JsonReader.Options.of(\"n…e\", \"styles\", \"category\")");
        this.options = readerOptions;
        Class<String> cls = String.class;
        j_2 emptySet = j_2.f;
        l_2<String> stringJsonAdapter = moshi.c(cls, emptySet, "name");
        i_2.d(stringJsonAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"name\")");
        this.stringAdapter = stringJsonAdapter;
        l_2<List<Style>> styleListJsonAdapter = moshi.c(c.d.a.c.a.D0(List.class, Style.class), emptySet, "styles");
        i_2.d(styleListJsonAdapter, "moshi.adapter(Types.newP…ptySet(),\n      \"styles\")");
        this.listOfStyleAdapter = styleListJsonAdapter;
        l_2<Category> categoryJsonAdapter = moshi.c(Category.class, emptySet, "category");
        i_2.d(categoryJsonAdapter, "moshi.adapter(Category::…  emptySet(), \"category\")");
        this.categoryAdapter = categoryJsonAdapter;
    }

    @Override
    public FontFamily a(q_2 reader) {
        try {
            i_2.e(reader, "reader");
            reader.c();
            String str = null;
            List<Style> list = null;
            Category category = null;
            while (reader.s()) {
                int index = reader.R(this.options);
                if (index == -1) {
                    reader.U();
                    reader.Z();
                } else if (index == 0) {
                    str = this.stringAdapter.a(reader);
                    if (str == null) {
                        n_2 nameException = b.k("name", "name", reader);
                        i_2.d(nameException, "Util.unexpectedNull(\"nam…ame\",\n            reader)");
                        throw nameException;
                    }
                } else if (index == 1) {
                    list = this.listOfStyleAdapter.a(reader);
                    if (list == null) {
                        n_2 stylesException = b.k("styles", "styles", reader);
                        i_2.d(stylesException, "Util.unexpectedNull(\"sty…        \"styles\", reader)");
                        throw stylesException;
                    }
                } else if (index == 2 && (category = this.categoryAdapter.a(reader)) == null) {
                    n_2 categoryException = b.k("category", "category", reader);
                    i_2.d(categoryException, "Util.unexpectedNull(\"cat…      \"category\", reader)");
                    throw categoryException;
                }
            }
            reader.k();
            if (str == null) {
                n_2 missingName = b.e("name", "name", reader);
                i_2.d(missingName, "Util.missingProperty(\"name\", \"name\", reader)");
                throw missingName;
            }
            if (list == null) {
                n_2 missingStyles = b.e("styles", "styles", reader);
                i_2.d(missingStyles, "Util.missingProperty(\"styles\", \"styles\", reader)");
                throw missingStyles;
            }
            if (category != null) {
                return new FontFamily(str, list, category);
            }
            n_2 missingCategory = b.e("category", "category", reader);
            i_2.d(missingCategory, "Util.missingProperty(\"ca…ory\", \"category\", reader)");
            throw missingCategory;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(FontFamily)";
    }

    // Rethrows checked reader exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
