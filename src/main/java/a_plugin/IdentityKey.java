/*
 * Map key that pairs an object, compared by reference identity, with an int index.
 */
package a_plugin;

public final class IdentityKey {
    public final Object target;
    public final int index;

    public IdentityKey(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IdentityKey)) {
            return false;
        }
        IdentityKey other = (IdentityKey) obj;
        // Targets compare with ==, so two equal but distinct objects give different keys; hashCode
        // likewise uses identityHashCode, times 65535, plus index.
        return this.target == other.target && this.index == other.index;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.target) * 65535 + this.index;
    }
}
