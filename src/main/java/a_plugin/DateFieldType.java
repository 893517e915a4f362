/*
 * Identifies one date-time field by a byte code and resolves it to the matching CalendarField of a
 * calendar system. Equality and hashing use only the code, so two instances with the same code are
 * equal whatever their names or duration types.
 */
package a_plugin;

import java.util.concurrent.atomic.AtomicReference;

public final class DateFieldType extends BaseFieldType {
   /**
    * resolveField accepts codes 1 to 23; any other makes it throw InternalError.
    */
   public final byte fieldType;
   /**
    * transient, so these duration types are skipped by Java serialization.
    */
   public final transient DurationFieldType rangeDurationType;
   public final transient DurationFieldType rangeType;

   public DateFieldType(String name, byte fieldType, DurationFieldType rangeType, DurationFieldType rangeDurationType) {
      super(name);
      this.fieldType = fieldType;
      this.rangeType = rangeType;
      this.rangeDurationType = rangeDurationType;
   }

   @Override
   public final CalendarField resolveField(CalendarSystem calendar) {
      AtomicReference cache = DateFormatUtils.CACHE;
      // A null calendar falls back to CalendarDefaults.getDefault(), so callers may pass null.
      if (calendar == null) {
         calendar = CalendarDefaults.getDefault();
      }
      // For example code 8 returns calendar.dayOfMonth() and code 17 calendar.hourOfDay().
      switch (this.fieldType) {
         case 1:
            return calendar.era();
         case 2:
            return calendar.yearOfEra();
         case 3:
            return calendar.centuryOfEra();
         case 4:
            return calendar.yearOfCentury();
         case 5:
            return calendar.year();
         case 6:
            return calendar.dayOfYear();
         case 7:
            return calendar.monthOfYear();
         case 8:
            return calendar.dayOfMonth();
         case 9:
            return calendar.weekyearOfCentury();
         case 10:
            return calendar.weekyear();
         case 11:
            return calendar.weekOfWeekyear();
         case 12:
            return calendar.dayOfWeek();
         case 13:
            return calendar.halfdayOfDay();
         case 14:
            return calendar.hourOfHalfday();
         case 15:
            return calendar.clockhourOfHalfday();
         case 16:
            return calendar.clockhourOfDay();
         case 17:
            return calendar.hourOfDay();
         case 18:
            return calendar.minuteOfDay();
         case 19:
            return calendar.minuteOfHour();
         case 20:
            return calendar.secondOfDay();
         case 21:
            return calendar.secondOfMinute();
         case 22:
            return calendar.millisOfDay();
         case 23:
            return calendar.millisOfSecond();
         default:
            throw new InternalError();
      }
   }

   @Override
   public final boolean equals(Object obj) {
      if (this != obj) {
         return obj instanceof DateFieldType && this.fieldType == ((DateFieldType)obj).fieldType;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // One bit per code: code 5 hashes to 32, and codes up to 23 stay below bit 31, so each valid
      // code gets its own hash.
      return 1 << this.fieldType;
   }
}
