/*
 * A Moshi adapter that forwards reading (a) and writing (f) to a delegate field assigned after
 * construction. Both methods throw IllegalStateException while that delegate is null.
 */
package a_plugin;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.lang.reflect.Type;

public final class DeferredJsonAdapter extends JsonAdapter {
    /**
     * The constructor leaves this null and the field is not final, so it must be set before any
     * read or write. The methods here do not use type, fieldName or annotation.
     */
    public JsonAdapter delegate;
    public final Type type;
    public final String fieldName;
    public final Object annotation;

    public DeferredJsonAdapter(Type type, String fieldName, Object annotation) {
        this.type = type;
        this.fieldName = fieldName;
        this.annotation = annotation;
    }

    @Override
    public final Object a(JsonReader reader) {
        JsonAdapter adapter = this.delegate;
        if (adapter == null) {
            throw new IllegalStateException("JsonAdapter isn't ready");
        }
        return adapter.a(reader);
    }

    @Override
    public final void f(JsonWriter writer, Object value) {
        JsonAdapter adapter = this.delegate;
        if (adapter == null) {
            throw new IllegalStateException("JsonAdapter isn't ready");
        }
        adapter.f(writer, value);
    }

    @Override
    public final String toString() {
        JsonAdapter adapter = this.delegate;
        // Until the delegate is set, this falls back to the superclass's toString.
        return adapter != null ? adapter.toString() : super.toString();
    }
}
