/*
 * Singleton state object with no fields: equals accepts only NullState instances, and the hash
 * comes from a fixed array of flags and nulls.
 */
package a_plugin;

import java.util.Arrays;

public final class NullState implements DefaultsHolder3 {
    public static final NullState DEFAULT = new NullState();

    @Override
    public final boolean equals(Object x) {
        if (x == this) {
            return true;
        }
        if (!(x instanceof NullState)) {
            return false;
        }
        return ContextProvider.areEqual(null, null) && ContextProvider.areEqual(null, null) && ContextProvider.areEqual(null, null) && ContextProvider.areEqual(null, null) && ContextProvider.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // The array never changes, so every instance yields the same hash code on every call.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
