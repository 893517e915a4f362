/*
 * Zero-argument function that, when invoked, asks the activity's view model to open one of four
 * settings screens, chosen by an action code fixed at construction; every path makes exactly one
 * navigate call and returns Unit.
 */
package a_plugin;

import com.evromex.android.foundation.presentation.architecture.MvvmActivity;
import com.evromex.android.profile.presentation.remoteaccesssettings.ProfileRemoteAccessSettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsNavigator implements Function0<Unit> {
   public final ProfileRemoteAccessSettingsActivity activity;
   public final int action;

   /**
    * Any int is accepted, and the code is read only at invoke time.
    */
   public SettingsNavigator(ProfileRemoteAccessSettingsActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final Unit invoke() {
       final int action = this.action;
       // Held as MvvmActivity because that type supplies getActivityViewModel, the target of every
       // navigation.
       final MvvmActivity mvvmActivity = this.activity;

       // 0 opens notification settings, 1 app detail settings and 2 Bluetooth settings; any other
       // value, such as 7 or -1, opens location settings.
       switch (action) {
           case 0:
                   // Only the action string changes between branches; the eight arguments after
                   // it, ending with 254, are the same in all four calls.
                   ActionNavigator.navigate(
                       mvvmActivity.getActivityViewModel(),
                       "com.garrorio.evromex.ACTION_START_APP_NOTIFICATION_SETTINGS",
                       null,
                       0,
                       null,
                       null,
                       0,
                       null,
                       null,
                       254);
               // Returning Unit fills Function0's result, and callers get no other outcome
               // from navigation.
               return Unit.INSTANCE;
           case 1:
                   ActionNavigator.navigate(
                       mvvmActivity.getActivityViewModel(),
                       "com.garrorio.evromex.ACTION_START_APP_DETAIL_SETTINGS",
                       null,
                       0,
                       null,
                       null,
                       0,
                       null,
                       null,
                       254);
               return Unit.INSTANCE;
           case 2:
                   ActionNavigator.navigate(
                       mvvmActivity.getActivityViewModel(),
                       "com.garrorio.evromex.ACTION_START_BLUETOOTH_SETTINGS",
                       null,
                       0,
                       null,
                       null,
                       0,
                       null,
                       null,
                       254);
               return Unit.INSTANCE;
           // This is default rather than case 3, so no action code can leave invoke without
           // navigating.
           default:
                   ActionNavigator.navigate(
                       mvvmActivity.getActivityViewModel(),
                       "com.garrorio.evromex.ACTION_START_LOCATION_SETTINGS",
                       null,
                       0,
                       null,
                       null,
                       0,
                       null,
                       null,
                       254);
               return Unit.INSTANCE;
       }
   }
}
