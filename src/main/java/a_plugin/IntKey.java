/*
 * Wraps an int as a GroupScope key whose equality compares only value and whose hash is value
 * times 31; for example, 3 hashes to 93.
 */
package a_plugin;

public final class IntKey extends GroupScope
{
    public final int value;

    public IntKey(final int n) {
        super(null);
        this.value = n;
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof IntKey && ((IntKey)o).value == this.value;
    }

    @Override
    public final int hashCode() {
        return this.value * 31;
    }
}
