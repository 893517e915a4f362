/*
 * Value wrapper for a packed unit code. It has three known values: 0 for Unspecified, plus Sp and
 * Em, set at class load. Any other value prints as Invalid. Equality and hashing use only the
 * packed value.
 */
package a_plugin;

public final class TextUnitKind {
    public static final TextUnitKindCompanion Companion = new TextUnitKindCompanion(null);
    public static final long Sp;
    public static final long Em;
    public final long packedValue;

    public TextUnitKind(long j) {
        this.packedValue = j;
    }

    static {
        // Sp is 2^32 and Em is 2^33, so both have zero low 32 bits and differ only in the high
        // half.
        long j = 4294967296L;
        Sp = j;
        Em = 8589934592L;
    }

    public static final boolean equalsImpl(long j, long j2) {
        return j == j2;
    }

    /**
     * For example, unitToString(8589934592L) returns Em, and unitToString(1L) returns Invalid.
     */
    public static String unitToString(long j) {
        if (equalsImpl(j, 0L)) {
            return "Unspecified";
        }
        if (equalsImpl(j, Sp)) {
            return "Sp";
        }
        if (equalsImpl(j, Em)) {
            return "Em";
        }
        return "Invalid";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TextUnitKind) {
            if (this.packedValue == ((TextUnitKind) obj).packedValue) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return unitToString(this.packedValue);
    }
}
