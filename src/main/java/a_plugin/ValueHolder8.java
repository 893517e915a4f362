/*
 * Mutable pair of a transform function and a value that starts as
 * MultiTypeFunction.ARRAY_UNPACKER.
 */
package a_plugin;

import kotlin.jvm.functions.Function1;

public final class ValueHolder8 {
    public Function1 transform;
    public Object value;

    public ValueHolder8(Function1<Object, Object> function1) {
        this.transform = function1;
        Object obj = MultiTypeFunction.ARRAY_UNPACKER;
        this.value = obj;
    }
}
