/*
 * A singleton millisecond duration unit whose unit length is 1 ms; it adds values to instants
 * through CommonUtilsKt.addExact with no scaling.
 */
package a_plugin;

import java.io.Serializable;

public final class MillisDurationField extends DurationFieldBase implements Serializable {
   public static final MillisDurationField INSTANCE = new MillisDurationField();

   @Override
   public final long add(int value, long instant) {
      return CommonUtilsKt.addExact(instant, value);
   }

   @Override
   public final long addLong(long instant, long value) {
      return CommonUtilsKt.addExact(instant, value);
   }

   @Override
   public final DurationFieldType getFieldType() {
      return DurationFieldType.MILLIS;
   }

   @Override
   public final int compareTo(Object other) {
      // Ranks by unit length against 1 ms: another unit of 1 ms gives 0, a longer one such as 1000
      // gives -1, and a shorter one gives 1.
      long otherMillis = ((DurationFieldBase)other).getUnitMillis();
      int result;
      if(1L == otherMillis) {
         result = 0;
      } else {
         result = 1;
         if(1L < otherMillis) {
            result = -1;
         }
      }

      return result;
   }

   @Override
   public final long getUnitMillis() {
      return 1L;
   }

   @Override
   public final boolean isPrecise() {
      return true;
   }

   public final boolean equals(Object other) {
      boolean result;
      // Any instance of this class counts as equal, which matches the constant hashCode of 1.
      if(other instanceof MillisDurationField) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final boolean isSupported() {
      return true;
   }

   public final int hashCode() {
      return (int)1L;
   }

   public final String toString() {
      return "DurationField[millis]";
   }
}
