/*
 * Immutable pair of an int level and a boolean flag, compared by both fields; DEFAULT holds 0 and
 * false.
 */
package a_plugin;

public final class IntBoolKey {
    public static final IntBoolKey DEFAULT = new IntBoolKey(0, false);

    public final int level;
    public final boolean enabled;

    public IntBoolKey(int _int, boolean bool) {
        this.level = _int;
        this.enabled = bool;
    }

    public IntBoolKey(boolean bool) {
        this(0, bool);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        IntBoolKey other2 = (IntBoolKey)other;
        return this.level == other2.level && this.enabled == other2.enabled;
    }

    @Override
    public final int hashCode() {
        // Packs enabled into the low bit: level 3 with enabled true hashes to 7, so equal keys
        // always get equal hashes.
        return (this.level << 1)
                + (this.enabled ? 1 : 0);
    }
}
