/*
 * Compares left and right each against top and bottom, giving four comparisons. Each comparison is
 * controlled by one 3-bit group of flags, where bit 1 accepts greater, 2 accepts equal and 4
 * accepts less. A zero group skips that comparison, and matches fails on the first enabled
 * comparison whose result is not accepted.
 */
package a_plugin;

public final class BoundsCheck {
    public int flags;
    public int top;
    public int bottom;
    public int left;
    public int right;

    public final boolean matches() {
        int flags = this.flags;
        if ((flags & 7) != 0) {
            // Example: flags 0x0004 with left 3 and top 5 gives comp 4, and 4 & 4 is non-zero, so
            // this check passes.
            int comp = left > top ? 1 : (left == top ? 2 : 4);
            if ((flags & comp) == 0) return false;
        }
        if ((flags & 0x70) != 0) {
            int comp = left > bottom ? 1 : (left == bottom ? 2 : 4);
            if ((flags & (comp << 4)) == 0) return false;
        }
        if ((flags & 0x700) != 0) {
            int comp = right > top ? 1 : (right == top ? 2 : 4);
            if ((flags & (comp << 8)) == 0) return false;
        }
        if ((flags & 0x7000) != 0) {
            int comp = right > bottom ? 1 : (right == bottom ? 2 : 4);
            if ((flags & (comp << 12)) == 0) return false;
        }
        return true;
    }
}
