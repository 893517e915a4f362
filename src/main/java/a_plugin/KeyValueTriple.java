/*
 * Keeps a key and two values for it so that a duplicate-key error can be built on demand.
 */
package a_plugin;

/**
 * Holds a key together with the two values that were given for it.
 */
public final class KeyValueTriple
{
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public KeyValueTriple(final Object key, final Object firstValue, final Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * Builds the exception without throwing it; for example, key a with values 1 and 2 gives
     * "Multiple entries with same key: a=1 and a=2", and a null part prints as null.
     */
    public final IllegalArgumentException duplicateKeyError() {
        return new IllegalArgumentException("Multiple entries with same key: " + String.valueOf(this.key) + "=" + String.valueOf(this.firstValue) + " and " + String.valueOf(this.key) + "=" + String.valueOf(this.secondValue));
    }
}
