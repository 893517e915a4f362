/*
 * Exposes the epoch-day values of LocalDate.MIN and LocalDate.MAX, computed once at class load,
 * plus a default index of zero.
 */
package a_plugin;

import java.time.LocalDate;

public abstract class DateBounds {
    public static final int DEFAULT_INDEX;
    public static final long MAX_EPOCH_DAY;
    public static final long MIN_EPOCH_DAY;

    static {
        DEFAULT_INDEX = 0;
        LocalDate min = LocalDate.MIN;
        MIN_EPOCH_DAY = min.toEpochDay();
        LocalDate max = LocalDate.MAX;
        MAX_EPOCH_DAY = max.toEpochDay();
    }
}
