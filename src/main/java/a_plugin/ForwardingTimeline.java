/*
 * Wraps another Connection and answers every timeline query by calling the same method on it with
 * the same arguments. Window and period counts and index navigation are final, so subclasses keep
 * the wrapped answers, while getIndexOfPeriod, getPeriod, getUidOfPeriod and getWindow stay open
 * for subclasses that change periods or windows.
 */
package a_plugin;

public abstract class ForwardingTimeline extends Connection {
   /**
    * Every call on this object reaches the wrapped timeline unchanged, so a null here fails on the
    * first query.
    */
   public final Connection timeline;

   public ForwardingTimeline(Connection timeline) {
      this.timeline = timeline;
   }

   @Override
   public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
      return this.timeline.getFirstWindowIndex(shuffleModeEnabled);
   }

   @Override
   public int getIndexOfPeriod(Object uid) {
      return this.timeline.getIndexOfPeriod(uid);
   }

   @Override
   public final int getLastWindowIndex(boolean shuffleModeEnabled) {
      return this.timeline.getLastWindowIndex(shuffleModeEnabled);
   }

   @Override
   public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
      return this.timeline.getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
   }

   @Override
   public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
      return this.timeline.getPeriod(periodIndex, period, setIds);
   }

   @Override
   public final int getPeriodCount() {
      return this.timeline.getPeriodCount();
   }

   @Override
   public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
      return this.timeline.getPreviousWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
   }

   @Override
   public Object getUidOfPeriod(int periodIndex) {
      return this.timeline.getUidOfPeriod(periodIndex);
   }

   @Override
   public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
      return this.timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
   }

   @Override
   public final int getWindowCount() {
      return this.timeline.getWindowCount();
   }
}
