/*
 * Adapts JSON arrays to Java collections, reusing the CollectionJsonAdapter logic while the kind
 * field picks the container type. Reading and writing take the same path for both kinds; only
 * newCollection differs.
 */
package com.squareup.moshi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public final class c extends CollectionJsonAdapter {
    // 0 builds lists, any other value builds sets.
    public final int a;

    public c(JsonAdapter elementAdapter, b dummyCollectionJsonAdapterFactory, int kind) {
        super(elementAdapter, dummyCollectionJsonAdapterFactory);
        this.a = kind;
    }

    @Override
    public final Collection newCollection() {
        switch (this.a) {
            case 0:
                return new ArrayList<>();
            default:
                return new LinkedHashSet<>();
        }
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        switch (this.a) {
            case 0:
                return g_3(reader);
            default:
                return g_3(reader);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object collection) {
        switch (this.a) {
            case 0:
                toJson(writer, (Collection) collection);
                return;
            default:
                toJson(writer, (Collection) collection);
                return;
        }
    }
}
