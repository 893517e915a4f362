/*
 * Script null value: it reads as number 0.0, boolean false and text "null", copying returns the
 * shared NULL_VALUE, and calling a function on it throws.
 */
package a_plugin;

import java.util.ArrayList;
import java.util.Iterator;

public final class NullValue implements ScriptValue {
    @Override
    public final ScriptValue copy() {
        return ScriptValue.NULL_VALUE;
    }

    @Override
    public final Iterator keyIterator() {
        // Returns null rather than an empty iterator, so callers have to check before iterating.
        return null;
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(0.0d);
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final String asString() {
        return "null";
    }

    @Override
    public final ScriptValue apply(String str, ScriptContext context, ArrayList arrayList) {
        // The message names the function that was called, so "len" gives "null has no function
        // len".
        throw new IllegalStateException("null has no function ".concat(str));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any two NullValue instances are equal, which fits the fixed hashCode of 1.
        return obj instanceof NullValue;
    }

    @Override
    public final int hashCode() {
        return 1;
    }
}
