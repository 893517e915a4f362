/*
 * Immutable event value made of a timestamp, a type, app and device parts, and optional log and
 * rollouts parts, read through the Event getters. equals accepts any CrashReport.Session.Event and
 * compares it through its getters, so another Event subclass with equal parts counts as equal.
 * hashCode mixes the same six parts, which keeps it consistent with equals. toBuilder copies every
 * field into an EventBuilder so a changed copy can be made, and toString prints the parts in a
 * fixed order.
 */
package a_plugin;

public final class AnalyticsEvent extends CrashReport.Session.Event {
   public final long timestamp;
   public final String type;
   public final CrashReport.Session.Event.App app;
   public final CrashReport.Session.Event.Device device;
   public final CrashReport.Session.Event.Log log;
   public final CrashReport.Session.Event.Rollouts rollouts;

   /**
    * type, app and device must be non-null, because equals and hashCode call methods on them
    * directly; log and rollouts may be null.
    */
   public AnalyticsEvent(long timestamp, String type, CrashReport.Session.Event.App app, CrashReport.Session.Event.Device device, CrashReport.Session.Event.Log log, CrashReport.Session.Event.Rollouts rollouts) {
      this.timestamp = timestamp;
      this.type = type;
      this.app = app;
      this.device = device;
      this.log = log;
      this.rollouts = rollouts;
   }

   @Override
   public final CrashReport.Session.Event.App getApp() {
      return this.app;
   }

   @Override
   public final CrashReport.Session.Event.Device getDevice() {
      return this.device;
   }

   @Override
   public final CrashReport.Session.Event.Log getLog() {
      return this.log;
   }

   @Override
   public final CrashReport.Session.Event.Rollouts getRollouts() {
      return this.rollouts;
   }

   @Override
   public final long getTimestamp() {
      return this.timestamp;
   }

   @Override
   public final boolean equals(Object other) {
      if (other != this) {
         if (other instanceof CrashReport.Session.Event) {
            CrashReport.Session.Event event = (CrashReport.Session.Event)other;
            // The required parts are compared first. Log and rollouts then get null-aware checks,
            // so two null logs match but a null log and a non-null log do not.
            if (this.timestamp == event.getTimestamp() && this.type.equals(event.getType()) && this.app.equals(event.getApp()) && this.device.equals(event.getDevice())) {
               CrashReport.Session.Event.Log log = this.log;
               if (log == null ? event.getLog() == null : log.equals(event.getLog())) {
                  CrashReport.Session.Event.Rollouts rollouts = this.rollouts;
                  if (rollouts == null ? event.getRollouts() == null : rollouts.equals(event.getRollouts())) {
                     return true;
                  }
               }
            }
         }

         return false;
      }

      // The same reference returns true before any field is read.
      return true;
   }

   @Override
   public final String getType() {
      return this.type;
   }

   @Override
   public final EventBuilder toBuilder() {
      EventBuilder builder = new EventBuilder();
      builder.timestamp = this.timestamp;
      builder.type = this.type;
      builder.app = this.app;
      builder.device = this.device;
      builder.log = this.log;
      builder.rollouts = this.rollouts;
      builder.setFlags = 1;
      return builder;
   }

   @Override
   public final int hashCode() {
      int typeHash = this.type.hashCode();
      int appHash = this.app.hashCode();
      int deviceHash = this.device.hashCode();
      long timestamp = this.timestamp;
      // Folds the 64-bit timestamp into an int by XOR of its high and low halves, as Long.hashCode
      // does. For example, 0x100000002 has high half 1 and low half 2, giving 1 ^ 2 = 3.
      int timestampHash = (int)(timestamp >>> 32 ^ timestamp);
      int logHash;
      // A null log adds 0 to the hash, matching the null-aware check in equals.
      if (this.log == null) {
         logHash = 0;
      } else {
         logHash = this.log.hashCode();
      }

      int rolloutsHash;
      if (this.rollouts == null) {
         rolloutsHash = 0;
      } else {
         rolloutsHash = this.rollouts.hashCode();
      }

      // Each step multiplies the running value by 1000003 and XORs in the next part, in the order
      // timestamp, type, app, device, log, rollouts.
      return (((((timestampHash ^ 1000003) * 1000003 ^ typeHash) * 1000003 ^ appHash) * 1000003 ^ deviceHash) * 1000003 ^ logHash) * 1000003 ^ rolloutsHash;
   }

   @Override
   public final String toString() {
      long timestamp = this.timestamp;
      String type = this.type;
      CrashReport.Session.Event.App app = this.app;
      CrashReport.Session.Event.Device device = this.device;
      CrashReport.Session.Event.Log log = this.log;
      CrashReport.Session.Event.Rollouts rollouts = this.rollouts;
      StringBuilder builder = new StringBuilder();
      // Null log or rollouts parts print as "null" through StringBuilder.append.
      builder.append("Event{timestamp=");
      builder.append(timestamp);
      builder.append(", type=");
      builder.append(type);
      builder.append(", app=");
      builder.append(app);
      builder.append(", device=");
      builder.append(device);
      builder.append(", log=");
      builder.append(log);
      builder.append(", rollouts=");
      builder.append(rollouts);
      builder.append("}");
      return builder.toString();
   }
}
