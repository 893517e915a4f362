/*
 * Keeps two observable flags, touch exploration and switch access, in step with the platform
 * accessibility manager: both start from false and are written again together each time the
 * manager reports that its enabled services changed.
 */
package a_plugin;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityStateHolder implements AccessibilityManager.AccessibilityServicesStateChangeListener {
   public final MutableStateParcelable touchExplorationEnabled;
   public final MutableStateParcelable switchAccessEnabled;

   public AccessibilityStateHolder(AccessibilityChecks accessibilityChecks) {
      this.touchExplorationEnabled = androidx.compose.runtime.a.h(false);
      this.switchAccessEnabled = androidx.compose.runtime.a.h(false);
   }

   /**
    * Both values are read again on every callback, so a change to either service refreshes both
    * flags at once.
    */
   public final void onAccessibilityServicesStateChanged(AccessibilityManager accessibilityManager) {
      this.touchExplorationEnabled.setValue(AccessibilityChecks.isTouchExplorationEnabled(accessibilityManager));
      this.switchAccessEnabled.setValue(AccessibilityChecks.isSwitchAccessEnabled(accessibilityManager));
   }
}
