/*
 * Result factory whose created Result2 has its third constructor flag true exactly when the value
 * is null.
 */
package a_plugin;

import kotlin.jvm.functions.Function0;

public final class NullableResultFactory extends ResultFactory {
    public NullableResultFactory(Function0<Object> factory) {
        super(factory);
    }

    @Override
    public final Result2 create(Object value) {
        return new Result2(this, value, value == null, null, null, null, false);
    }
}
