/*
 * Calendar chronology with Gregorian leap rules, holding one instance per zone and
 * minimum-days-in-first-week value in a shared concurrent cache. getInstance builds the UTC
 * instance first and wraps it in ZonedChronology for other zones. assemble adds fields only when
 * there is no base. withZone always asks for the value 4, the same value the UTC singleton uses.
 * The remaining overrides fix year lengths, the leap rule and the supported year range.
 */
package a_plugin;

import java.util.concurrent.ConcurrentHashMap;

public final class GregorianWeekChronology extends CalendarChronology {
    public static final GregorianWeekChronology UTC_INSTANCE;

    /**
     * Maps each zone to a 7-slot array indexed by minDaysInFirstWeek - 1, so the valid values are
     * 1 to 7.
     */
    public static final ConcurrentHashMap CACHE = new ConcurrentHashMap();

    static {
        // Static initialisers run in textual order, so CACHE already exists here. Moving this
        // block above CACHE would make getInstance see null.
        UTC_INSTANCE = getInstance(DateTimeZone.UTC, 4);
    }

    public GregorianWeekChronology(ZonedChronology base, int minDaysInFirstWeek) {
        super(base, minDaysInFirstWeek);
    }

    public static GregorianWeekChronology getInstance(
            DateTimeZone zone,
            int minDaysInFirstWeek) {
        // A null zone means the default zone, as in withZone.
        if (zone == null) {
            zone = DateTimeZone.getDefault();
        }
        ConcurrentHashMap cache = CACHE;
        GregorianWeekChronology[] chronologies =
                (GregorianWeekChronology[]) cache.get(zone);
        if (chronologies == null) {
            chronologies = new GregorianWeekChronology[7];
            // If another thread stored an array first, putIfAbsent returns that array and it is
            // used instead, so all threads share the same slots.
            GregorianWeekChronology[] existing =
                    (GregorianWeekChronology[]) cache.putIfAbsent(zone, chronologies);
            if (existing != null) {
                chronologies = existing;
            }
        }
        // A value outside 1 to 7 indexes outside the array and is reported as
        // IllegalArgumentException. For example, 0 gives index -1.
        int index = minDaysInFirstWeek - 1;
        GregorianWeekChronology chronology;
        try {
            chronology = chronologies[index];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IllegalArgumentException(ViewHelpers.appendInt("Invalid min days in first week: ", minDaysInFirstWeek));
        }
        if (chronology == null) {
            // Re-checks the slot under the per-zone array lock, so a value stored by another
            // thread in the meantime is reused rather than replaced.
            synchronized (chronologies) {
                chronology = chronologies[index];
                if (chronology == null) {
                    if (zone == DateTimeZone.UTC) {
                        chronology = new GregorianWeekChronology(null, minDaysInFirstWeek);
                    } else {
                        // Recursion with UTC fetches or builds the base instance, which is then
                        // wrapped for the requested zone.
                        chronology = getInstance(DateTimeZone.UTC, minDaysInFirstWeek);
                        chronology = new GregorianWeekChronology(
                                ZonedChronology.zonedInstance(chronology, zone),
                                minDaysInFirstWeek);
                    }
                    chronologies[index] = chronology;
                }
            }
        }
        return chronology;
    }

    @Override
    public final Chronology withUtc() {
        return UTC_INSTANCE;
    }

    @Override
    public final Chronology withZone(DateTimeZone zone) {
        if (zone == null) {
            zone = DateTimeZone.getDefault();
        }
        if (zone == getZone()) {
            return this;
        }
        return getInstance(zone, 4);
    }

    @Override
    public final void assemble(ChronologyFields fields) {
        // Only an instance with no base, which here is the one built for UTC, runs the parent's
        // field assembly.
        if (base == null) {
            super.assemble(fields);
        }
    }

    @Override
    public final long getAverageHalfYearMillis() {
        return 15778476000L;
    }

    @Override
    public final long getAverageMonthMillis() {
        return 2629746000L;
    }

    @Override
    public final long getAverageYearMillis() {
        // 31556952000 ms is 365.2425 days. The half-year and month values are exactly one half and
        // one twelfth of it.
        return 31556952000L;
    }

    @Override
    public final long getCycleMillis() {
        return 31083597720000L;
    }

    @Override
    public final int getMaxYear() {
        return 292278993;
    }

    @Override
    public final int getMinYear() {
        return -292275054;
    }

    @Override
    public final long getYearMillis(int year) {
        // Counts leap days with a separate formula for negative years, because / truncates toward
        // zero. For 2000: century 20, leap days 500 - 20 + 5 = 485, minus 1 because 2000 is itself
        // leap, giving 484. The result is (730000 + 484 - 719527) = 10957 days times 86400000 ms.
        int century = year / 100;
        int leapDays;
        if (year < 0) {
            leapDays = ((year + 3) >> 2) - century + ((century + 3) >> 2) - 1;
        } else {
            leapDays = (year >> 2) - century + (century >> 2);
            if (isLeapYear(year)) {
                leapDays--;
            }
        }
        return (year * 365L + (leapDays - 719527)) * 86400000L;
    }

    @Override
    public final boolean isLeapYear(int year) {
        // A year divisible by 4 but not by 100 is leap. A century is leap only when divisible by
        // 400, so 1900 is not and 2000 is.
        if ((year & 3) != 0) {
            return false;
        }
        if (year % 100 != 0) {
            return true;
        }
        return year % 400 == 0;
    }
}
