/*
 * A runnable that runs one of three deferred tasks on its stored target, chosen by kind. Kind 0
 * updates screen fields on a session's service, kind 1 forwards a property write, and kind 2 turns
 * a bundle into a screen_view event and logs the screen change. The first constructor always makes
 * kind 2 and rejects a null tracker. The second takes any kind, so the caller must match the
 * argument types to that kind.
 */
package a_plugin;

import android.os.Bundle;

import java.util.Objects;

public final class TaskRunnable2 implements Runnable {
   /**
    * The other fields are typed Object and cast per kind in run, so a mismatch with the
    * constructor's arguments shows up as ClassCastException only when the task runs.
    */
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final long timestamp;
   public final Object target;

   public TaskRunnable2(ScreenTracker tracker, Bundle bundle, ScreenInfo firstScreen, ScreenInfo secondScreen, long timestamp) {
      this.kind = 2;
      this.first = bundle;
      this.second = firstScreen;
      this.third = secondScreen;
      this.timestamp = timestamp;
      Objects.requireNonNull(tracker);
      this.target = tracker;
   }

   public TaskRunnable2(Object target, String first, String second, Object third, long timestamp, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.timestamp = timestamp;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            String second = (String) this.second;
            ScreenSession session = (ScreenSession) this.target;
            String first = (String) this.first;
            // With first null, second is written to k0 and j0 is set to null, but only when k0 is
            // null or already equals second; otherwise nothing changes.
            if (first == null) {
               com.google.android.gms.measurement.internal.b service = session.service;
               service.b().v();
               String currentName = service.k0;
               if (currentName == null || currentName.equals(second)) {
                  service.k0 = second;
                  service.j0 = null;
               }
            } else {
               String third = (String) this.third;
               // Here a new ScreenInfo built from third, first and the timestamp goes into j0, and
               // second goes into k0, whatever k0 held before.
               ScreenInfo screenInfo = new ScreenInfo(third, first, this.timestamp);
               com.google.android.gms.measurement.internal.b service = session.service;
               service.b().v();
               String currentName = service.k0;
               if (currentName != null) {
                  currentName.equals(second);
               }
               service.k0 = second;
               service.j0 = screenInfo;
            }
            return;
         }
         case 1: {
            PropertySetter setter = (PropertySetter) this.target;
            String first = (String) this.first;
            String second = (String) this.second;
            Object third = this.third;
            // The argument order changes here: the timestamp comes first, then third, then first
            // and second.
            setter.setProperty(this.timestamp, third, first, second);
            return;
         }
         default: {
            ScreenTracker tracker = (ScreenTracker) this.target;
            Bundle bundle = (Bundle) this.first;
            ScreenInfo firstScreen = (ScreenInfo) this.second;
            ScreenInfo secondScreen = (ScreenInfo) this.third;
            // The name and class keys are removed from the caller's bundle itself, and
            // initialization is checked, before the event bundle is built.
            bundle.remove("screen_name");
            bundle.remove("screen_class");
            MeasurementUtils utils = ((MeasurementHost) tracker.host).utils;
            MeasurementHost.checkInitialized(utils);
            Bundle eventBundle = utils.buildEventBundle("screen_view", bundle, null, false);
            tracker.logScreenView(firstScreen, secondScreen, this.timestamp, true, eventBundle);
            return;
         }
      }
   }
}
