/*
 * Wraps a Flags value and reports whether any given bit index is set in its bit set; equality
 * defers to Flags.equals, while the hash comes from the underlying bit set.
 */
package a_plugin;

/**
 * Holds a set of integer flags.
 */
public final class BitSetHolder
{
    public final Flags bits;

    public BitSetHolder(final Flags bits) {
        this.bits = bits;
    }

    /**
     * Checks the indices in argument order and returns true at the first set one; an empty
     * argument list gives false.
     */
    public final boolean containsAny(final int... array) {
        final Flags bits = this.bits;
        final int length = array.length;
        int i = 0;
        while (i < length) {
            final int n = array[i];
            if (bits.bitSet.get(n)) {
                return true;
            }
            ++i;
        }
        return false;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BitSetHolder)) {
            return false;
        }
        else {
            final Flags bits = this.bits;
            final Flags bits2 = ((BitSetHolder)o).bits;
            return bits.equals(bits2);
        }
    }

    @Override
    public final int hashCode() {
        return this.bits.bitSet.hashCode();
    }
}
