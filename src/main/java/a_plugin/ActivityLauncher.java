/*
 * Declares one method that takes an Activity and a WindowLayoutInfo2 and returns nothing.
 */
package a_plugin;

import android.app.Activity;

public interface ActivityLauncher {
   void launch(
      Activity activity,
      WindowLayoutInfo2 layoutInfo
   );
}
