/*
 * Zero-argument callback for the permission setup activity that asks its view model to run one of
 * two named actions, then returns Unit.
 */
package a_plugin;

import com.evromex.android.foundation.presentation.permissionsetup.PermissionSetupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionSetupCallback implements Function0 {
   public final int mode;
   public final PermissionSetupActivity activity;

   public PermissionSetupCallback(PermissionSetupActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Mode 0 requests the app detail settings action, and any other mode requests a push token
      // sync.
      switch(this.mode) {
      case 0:
         int settingsFlags = PermissionSetupActivity.DEFAULT_FLAGS;
         // Only the action string is supplied; the $default bridge fills the remaining arguments
         // from their defaults according to the mask 254.
         BasePresenter.runActionWithText$default(this.activity.viewModel, "com.garrorio.evromex.ACTION_START_APP_DETAIL_SETTINGS", null, 0, null, null, 0, null, null, 254);
         return Unit.INSTANCE;
      default:
         int syncFlags = PermissionSetupActivity.DEFAULT_FLAGS;
         BasePresenter.runActionWithText$default(this.activity.viewModel, "com.garrorio.evromex.ACTION_TRIGGER_PUSH_TOKEN_SYNC", null, 0, null, null, 0, null, null, 254);
         return Unit.INSTANCE;
      }
   }
}
