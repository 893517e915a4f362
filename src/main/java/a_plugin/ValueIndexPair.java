/*
 * Holds a value together with its int index in final fields.
 */
package a_plugin;

public final class ValueIndexPair {
    public final int index;
    public final Object value;

    public ValueIndexPair(Object value, int index) {
        this.value = value;
        this.index = index;
    }
}
