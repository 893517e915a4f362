/*
 * Hashable key made of an object reference plus an int, for maps that must tell apart distinct
 * objects even when they are equal.
 */
package a_plugin;

public final class IdentityPair {
    public final Object first;
    public final int second;

    public IdentityPair(Object first, int second) {
        this.first = first;
        this.second = second;
    }

    // first is compared by reference identity, not by equals()
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IdentityPair)) return false;
        IdentityPair that = (IdentityPair) other;
        return this.first == that.first && this.second == that.second;
    }

    @Override
    public final int hashCode() {
        // Identity hash times 65535 plus second; for example, 2 and 3 give 131073. Overflow wraps,
        // but equal pairs still hash equally.
        return System.identityHashCode(this.first) * 65535 + this.second;
    }
}
