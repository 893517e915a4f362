/*
 * Handler that, on message code 1, checks whether the required service version is available. For
 * certain failure statuses it posts an error notification, with a resolution intent attached when
 * one exists. It runs on the constructing thread's looper, or on the main looper when that thread
 * has none.
 */
package a_plugin;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

public final class AvailabilityHandler extends LooperHandler {
   public final AvailabilityChecker availability;
   public final Context appContext;

   public AvailabilityHandler(AvailabilityChecker availability, Context context) {
      super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
      this.availability = availability;
      // Keeps the application context, so the handler does not hold on to the passed Context such
      // as an Activity.
      this.appContext = context.getApplicationContext();
   }

   @Override
   public final void handleMessage(Message message) {
      if (message.what == 1) {
         int requiredVersion = AvailabilityConstants.requiredVersion;
         int status = this.availability.checkAvailability(this.appContext, requiredVersion);
         int baseVersion = AvailabilityUtil.baseVersion;
         // Only statuses 1, 2, 3 and 9 lead to a notification, and any other status does nothing.
         if (status == 1 || status == 2 || status == 3 || status == 9) {
            Context context = this.appContext;
            AvailabilityChecker checker = this.availability;
            Intent intent = checker.getResolutionIntent(context, status, "n");
            PendingIntent pendingIntent = null;
            // When there is no resolution intent, the notification is posted with a null
            // PendingIntent.
            if (intent != null) {
               pendingIntent = PendingIntent.getActivity(context, 0, intent, 201326592);
            }

            checker.showErrorNotification(context, status, pendingIntent);
         }
      }

   }
}
