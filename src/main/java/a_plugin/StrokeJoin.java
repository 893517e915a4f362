/*
 * Value class for a stroke join kind held as an int. Equal values give equal objects and hashes,
 * and toString names 0 Miter, ROUND (1) Round, BEVEL (2) Bevel and anything else Unknown.
 */
package a_plugin;

/** Defines the appearance for the joins. */
public final class StrokeJoin {
    public static final StrokeJoinCompanion Companion = new StrokeJoinCompanion(null);
    public static final int ROUND;
    public static final int BEVEL;
    public final int value;

    static {
        ROUND = 1;
        BEVEL = 2;
    }

    public StrokeJoin(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof StrokeJoin) {
            if (this.value == ((StrokeJoin) other).value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public String toString() {
        int value = this.value;
        // Miter has no named constant here; it is the value 0.
        if (value == 0) {
            return "Miter";
        }
        if (value == ROUND) {
            return "Round";
        }
        if (value == BEVEL) {
            return "Bevel";
        }
        return "Unknown";
    }
}
