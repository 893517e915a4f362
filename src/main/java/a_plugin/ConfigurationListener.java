/*
 * Reacts to a configuration change (kind 0) or a new Intent (any other kind) by calling
 * noteStateNotSaved on the activity's fragment controller; both kinds do the same work.
 */
package a_plugin;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

public final class ConfigurationListener implements ValueConsumer {
   public final int kind;
   public final FragmentActivity activity;

   public ConfigurationListener(FragmentActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void accept(Object p1) {
      switch (kind) {
         case 0:
            // The cast throws ClassCastException if kind 0 receives anything but a Configuration.
            Configuration configuration = (Configuration) p1;
            activity.mFragments.noteStateNotSaved();
            break;
         default:
            Intent intent = (Intent) p1;
            activity.mFragments.noteStateNotSaved();
            break;
      }
   }
}
