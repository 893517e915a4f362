/*
 * Holds a short and a long delay, converted from 20 and 500 by DurationUtil.toDuration, and a
 * 0.999 threshold.
 */
package a_plugin;

public final class TimeoutConfig2 {
   public final long shortDelay = DurationUtil.toDuration(20L);
   public final long longDelay = DurationUtil.toDuration(500L);
   public final float threshold;

   public TimeoutConfig2() {
      this.threshold = 0.999F;
   }
}
