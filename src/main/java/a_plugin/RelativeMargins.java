/*
 * Immutable pair of start and end margins. Equality, hashing and text form all use both fields.
 */
package a_plugin;

public final class RelativeMargins {

    public final int marginStart;
    public final int marginEnd;

    public RelativeMargins(int marginStart, int marginEnd) {
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelativeMargins)) {
            return false;
        }
        RelativeMargins other = (RelativeMargins) o;
        if (marginStart != other.marginStart) {
            return false;
        }
        return marginEnd == other.marginEnd;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(marginStart);
        // Hash is start * 31 + end; start 2 and end 3 give 65.
        return Integer.hashCode(marginEnd) + (result * 31);
    }

    @Override
    public final String toString() {
        return "RelativeMarginsViewState(marginStart=" + marginStart + ", marginEnd=" + marginEnd + ")";
    }
}
