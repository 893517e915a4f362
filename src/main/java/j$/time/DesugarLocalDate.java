/*
 * Streams the dates from a start date up to, not including, an end date, built from epoch-day
 * numbers.
 */
package j$.time;

import java.time.LocalDate;
import java.util.stream.LongStream;
import java.util.stream.Stream;

public final class DesugarLocalDate {
    static {
        LocalDate.of(1970, 1, 1);
    }

    public static Stream<LocalDate> datesUntil(java.time.LocalDate startDate, java.time.LocalDate endDate) {
        long endEpochDay = endDate.toEpochDay();
        long startEpochDay = startDate.toEpochDay();
        if (endEpochDay < startEpochDay) {
            throw new IllegalArgumentException(endDate + " < " + startDate);
        }
        // End is exclusive: equal dates give an empty stream, and days 10 to 13 give 10, 11 and
        // 12.
        return LongStream.range(startEpochDay, endEpochDay).mapToObj(new a());
    }
}
