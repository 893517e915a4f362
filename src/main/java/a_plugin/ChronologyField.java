/*
 * Exposes either the weekyear (kind 0) or the calendar year (other kinds) of a YearChronology as a
 * date field over millisecond instants. Each method switches on kind and delegates to the
 * chronology for year numbers, year start millis and week counts, so the chronology owns the
 * calendar rules. The field type is YEAR only for kind 1, and roundCeiling and setWithBounds treat
 * only kind 1 specially, leaving other kinds to the superclass. Setting a weekyear keeps the day
 * of week and, where possible, the week number.
 */
package a_plugin;

public final class ChronologyField extends EstimatedDateField {
    public final int kind;
    public final YearChronology chronology;

    /**
     * The chronology's average year length is passed to the superclass as this field's estimated
     * unit size.
     */
    public ChronologyField(YearChronology chronology, int i) {
        super(i == 1 ? DateFieldType.YEAR : DateFieldType.WEEKYEAR, chronology.averageMillisPerYear());
        this.kind = i;
        this.chronology = chronology;
    }

    @Override
    public final long add(int i, long j) {
        switch (this.kind) {
            case 0:
                // Adding weekyears goes through set, so the day of week and the week number are
                // kept as set keeps them; adding zero returns the instant unchanged.
                return i != 0 ? set(this.chronology.getWeekyear(j) + i, j) : j;
            default:
                if (i != 0) {
                    YearChronology chronology = this.chronology;
                    int year = chronology.getYear(j);
                    int sum = year + i;
                    // Detects int overflow of year + i: the sum's sign differs from year's while
                    // year and i share a sign. Year Integer.MAX_VALUE plus 1 wraps to a negative
                    // sum and throws here instead of reaching set.
                    if ((year ^ sum) < 0 && (year ^ i) >= 0) {
                        throw new ArithmeticException(ViewHelpers.concatIntsAndStrings(year, i, "The calculation caused an overflow: ", " + "));
                    }
                    return set(sum, j);
                }
                return j;
        }
    }

    @Override
    public final long addDuration(long j, long j2) {
        switch (this.kind) {
            case 0:
                // The long amount is narrowed by toIntExact and passed to add, whose parameters
                // come in (amount, instant) order.
                return add(CommonUtilsKt.toIntExact(j2), j);
            default:
                return add(CommonUtilsKt.toIntExact(j2), j);
        }
    }

    @Override
    public final int get(long j) {
        switch (this.kind) {
            case 0:
                return this.chronology.getWeekyear(j);
            default:
                return this.chronology.getYear(j);
        }
    }

    @Override
    public final DurationFieldBase getDurationField() {
        switch (this.kind) {
            case 0:
                return this.chronology.weekyearsField;
            default:
                return this.chronology.yearsField;
        }
    }

    @Override
    public final int getMaximumValue() {
        switch (this.kind) {
            case 0:
                return this.chronology.getMaxYear();
            default:
                return this.chronology.getMaxYear();
        }
    }

    @Override
    public final int getMinimumValue() {
        switch (this.kind) {
            case 0:
                return this.chronology.getMinYear();
            default:
                return this.chronology.getMinYear();
        }
    }

    @Override
    public final DurationFieldBase getRangeDurationField() {
        switch (this.kind) {
            case 0:
                return null;
            default:
                return null;
        }
    }

    @Override
    public final boolean isLeapYear(long j) {
        switch (this.kind) {
            case 0:
                // A weekyear counts as leap when it has more than 52 weeks, that is 53.
                return this.chronology.getWeeksInYear(this.chronology.getWeekyear(j)) > 52;
            default:
                return this.chronology.isLeapYear(this.chronology.getYear(j));
        }
    }

    @Override
    public final boolean isLenient() {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public long roundCeiling(long j) {
        switch (this.kind) {
            case 1:
                YearChronology chronology = this.chronology;
                int year = chronology.getYear(j);
                // An instant already at a year start is its own ceiling; any other instant moves
                // to the start of the next year.
                if (j != chronology.getYearMillis(year)) {
                    year++;
                    j = chronology.getYearMillis(year);
                }
                return j;
            default:
                return super.roundCeiling(j);
        }
    }

    @Override
    public final long getRemainder(long j) {
        switch (this.kind) {
            case 0:
                // The remainder is the millis since the floor, that is the time elapsed since the
                // start of the weekyear or year.
                return j - roundFloor(j);
            default:
                return j - roundFloor(j);
        }
    }

    @Override
    public final long roundFloor(long j) {
        switch (this.kind) {
            case 0:
                YearChronology chronology = this.chronology;
                // Floors to the start of the week, then steps back (week - 1) whole weeks of
                // 604800000 ms (7 days) to reach week 1; an instant in week 3 moves back 2 weeks,
                // 1209600000 ms.
                long floor = chronology.weekField.roundFloor(j);
                int week = chronology.getWeekOfWeekyear(chronology.getYear(floor), floor);
                return week > 1 ? floor - (week - 1) * 604800000L : floor;
            default:
                YearChronology chronology2 = this.chronology;
                return chronology2.getYearMillis(chronology2.getYear(j));
        }
    }

    @Override
    public final long set(int i, long j) {
        switch (this.kind) {
            case 0:
                YearChronology chronology = this.chronology;
                CommonUtilsKt.checkIndexInRange(this, Math.abs(i), chronology.getMinYear(), chronology.getMaxYear());
                int weekyear = chronology.getWeekyear(j);
                // Nothing changes when the instant is already in weekyear i.
                if (weekyear != i) {
                    int dayOfWeek = YearChronology.getDayOfWeek(j);
                    int maxWeeks = chronology.getWeeksInYear(weekyear);
                    int targetWeeks = chronology.getWeeksInYear(i);
                    // The target week is the smallest of the two weekyears' week counts and the
                    // current week number; week 53 of a 53-week weekyear moved to a 52-week one
                    // lands in week 52.
                    if (targetWeeks < maxWeeks) {
                        maxWeeks = targetWeeks;
                    }
                    int week = chronology.getWeekOfWeekyear(chronology.getYear(j), j);
                    if (week <= maxWeeks) {
                        maxWeeks = week;
                    }
                    // setYear changes the calendar year, which near year boundaries can leave the
                    // instant in a neighbouring weekyear; one week forward or back brings it into
                    // weekyear i.
                    long moved = chronology.setYear(i, j);
                    int movedWeekyear = chronology.getWeekyear(moved);
                    if (movedWeekyear < i) {
                        moved += 604800000L;
                    } else if (movedWeekyear > i) {
                        moved -= 604800000L;
                    }
                    // Shifts by the difference between the wanted and the current week number,
                    // then restores the original day of week.
                    j = chronology.dayOfWeekField.set(dayOfWeek, (maxWeeks - chronology.getWeekOfWeekyear(chronology.getYear(moved), moved)) * 604800000L + moved);
                }
                return j;
            default:
                YearChronology chronology2 = this.chronology;
                // Calendar years are range-checked against the chronology's limits before setYear.
                CommonUtilsKt.checkIndexInRange(this, i, chronology2.getMinYear(), chronology2.getMaxYear());
                return chronology2.setYear(i, j);
        }
    }

    @Override
    public long setWithBounds(long j, int i) {
        switch (this.kind) {
            case 1:
                YearChronology chronology = this.chronology;
                // Unlike set, one year beyond each limit is accepted here.
                CommonUtilsKt.checkIndexInRange(this, i, chronology.getMinYear() - 1, chronology.getMaxYear() + 1);
                return chronology.setYear(i, j);
            default:
                return super.setWithBounds(j, i);
        }
    }
}
