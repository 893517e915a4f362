/*
 * Orders entries by their period field's range duration first and, on a tie, by its duration
 * field; periodSize, symbol and locale play no part in the order.
 */
package a_plugin;

import java.util.Locale;

public final class SortableEntry implements Comparable {
   public CalendarField period;
   public int periodSize;
   public String symbol;
   public Locale locale;

   @Override
   public final int compareTo(Object other) {
      CalendarField otherPeriod = ((SortableEntry)other).period;
      int result = FieldComparisons.compareDurations(this.period.getRangeDurationField(), otherPeriod.getRangeDurationField());
      if (result != 0) {
         return result;
      }
      return FieldComparisons.compareDurations(this.period.getDurationField(), otherPeriod.getDurationField());
   }
}
