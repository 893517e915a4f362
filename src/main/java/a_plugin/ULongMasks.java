package a_plugin;

public abstract class ULongMasks
{
    public static final long exponentClearMask;
    public static final long fullMask;
    public static final long mantissaClearMask;

    static {
        // 1023 is ten set bits, so this mask clears bits 50 to 59 and keeps the rest.
        exponentClearMask = ~((long) 1023 << 50);
        // 33554431 is 2^25 - 1. Shifted by 25, it covers bits 25 to 49, which this mask clears.
        mantissaClearMask = 0xFFFFFFFFFFFFFFFFL ^ (33554431L << 25);
        // min(0, 1023) is 0, so fullMask has only bits 0 to 49 set.
        final long shiftedExponent = (long)Math.min(0, 1023) << 50;
        final long mantissa = 33554431;
        fullMask = mantissa | (shiftedExponent | mantissa << 25);
    }
}
