/*
 * An immutable holder of two long values, both fixed in the constructor.
 */
package a_plugin;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
