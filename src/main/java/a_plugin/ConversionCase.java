/*
 * A named field type whose one-byte code picks one of twelve duration fields from a calendar
 * system. select falls back to ChronologyHolder.getDefault when given null. It then maps code 1 to
 * durationField1, 2 to durationField2 and so on up to 12. Any other code throws InternalError.
 * Equality and hashing use only the code, so two instances with different names but the same code
 * are equal.
 */
package a_plugin;

import java.util.concurrent.atomic.AtomicReference;

public final class ConversionCase extends NamedFieldType {
    public final byte code;

    public ConversionCase(String name, byte code) {
        super(name);
        this.code = code;
    }

    @Override
    public final DurationFieldBase select(CalendarSystem calendar) {
        AtomicReference cacheReference = DateFormatUtils.CACHE;
        if (calendar == null) {
            calendar = ChronologyHolder.getDefault();
        }

        switch (this.code) {
            case 1:
                return calendar.durationField1();
            case 2:
                return calendar.durationField2();
            case 3:
                return calendar.durationField3();
            case 4:
                return calendar.durationField4();
            case 5:
                return calendar.durationField5();
            case 6:
                return calendar.durationField6();
            case 7:
                return calendar.durationField7();
            case 8:
                return calendar.durationField8();
            case 9:
                return calendar.durationField9();
            case 10:
                return calendar.durationField10();
            case 11:
                return calendar.durationField11();
            case 12:
                return calendar.durationField12();
            default:
                throw new InternalError();
        }
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = true;
        if (this != other) {
            if (other instanceof ConversionCase && this.code == ((ConversionCase) other).code) {
                equal = true;
            } else {
                equal = false;
            }
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // Example: code 3 hashes to 8. Codes of 32 or more wrap, because an int shift uses only
        // the low five bits, so 33 also gives 2.
        return 1 << this.code;
    }
}
