/*
 * Turns an epoch-day count into the matching LocalDate, for use as a stream mapping function.
 */
package j$.time;

import java.time.LocalDate;
import java.util.function.LongFunction;

public final class a implements LongFunction {
    @Override
    public final Object apply(long epochDay) {
        return LocalDate.ofEpochDay(epochDay);
    }
}
