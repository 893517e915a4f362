/*
 * Models a duration field that is always precise and has a required type. Fields are ordered by
 * their getMillis values, and toString prints the type's name.
 */
package a_plugin;

import java.io.Serializable;

public abstract class BaseDurationField
extends DurationFieldBase
implements Serializable {
    public final DurationFieldType type;

    /**
     * Rejects a null type with IllegalArgumentException, so getType and toString never see null.
     */
    public BaseDurationField(DurationFieldType type) {
        if (type == null) {
            throw new IllegalArgumentException("The type must not be null");
        }
        this.type = type;
    }

    @Override
    public final int compareTo(Object other) {
        // The cast means an argument that is not a DurationFieldBase throws ClassCastException.
        // For example, this field at 1000 ms against another at 60000 ms returns -1.
        long otherMillis = ((DurationFieldBase) other).getMillis();
        long millis = this.getMillis();
        if (millis == otherMillis) {
            return 0;
        }
        if (millis < otherMillis) {
            return -1;
        }
        return 1;
    }

    @Override
    public final DurationFieldType getType() {
        return this.type;
    }

    @Override
    public final boolean isPrecise() {
        return true;
    }

    @Override
    public final String toString() {
        return StringBuilderHelpers.appendAndClose(new StringBuilder("DurationField["), this.type.name, ']');
    }
}
