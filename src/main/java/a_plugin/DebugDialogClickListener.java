/*
 * Shows one of several sample pop-ups on a debug activity, chosen by an index fixed when the
 * listener is created. Most cases build a PopUpConfiguration from positional arguments: two flags,
 * an icon, a confirm button, a dismiss button, a literal title string, a title resource, a body
 * resource, a literal body string and a trailing null. The result is then shown on the activity
 * through PopUp.Companion. Indices 0 to 6 pass false as the first flag, and indices 9 to 15 repeat
 * those variants with true. Index 7 is the full variant with true, and index 8 presses back
 * instead.
 */
package a_plugin;

import android.view.View;

import com.evromex.android.presentation.debug.FSBLegacyDialogActivity;
import com.garrorio.evromex.R;
import com.garrorio.uicomponents.android.fsb.legacy.popup.PopUp;

public final class DebugDialogClickListener implements View.OnClickListener {
   public final int index;
   public final FSBLegacyDialogActivity activity;

   public DebugDialogClickListener(FSBLegacyDialogActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int index = this.index;
      FSBLegacyDialogActivity activity = this.activity;
      switch(index) {
      // Index 0: icon and confirm button only, with the shared debug title and body resources.
      case 0: {
         PopUp.Companion companion = PopUp.Companion;
         IconConfiguration icon = new IconConfiguration(R.drawable.ic_favorite);
         PopUpButton confirmButton = new PopUpButton(R.string.tmde_general_button_ok);
         PopUpConfiguration configuration = new PopUpConfiguration(false, false, icon, confirmButton, null, null, Integer.valueOf(R.string.tmde_mobile_debug_title), Integer.valueOf(R.string.tmde_mobile_debug_body), null, null);
         companion.show(activity, configuration);
         break;
      }
      // Index 1: icon and dismiss button; the confirm slot is null.
      case 1: {
         PopUp.Companion companion = PopUp.Companion;
         IconConfiguration icon = new IconConfiguration(R.drawable.ic_favorite);
         DismissButtonConfiguration dismissButton = new DismissButtonConfiguration(R.string.tmde_general_button_cancel);
         PopUpConfiguration configuration = new PopUpConfiguration(false, false, icon, null, dismissButton, null, Integer.valueOf(R.string.tmde_mobile_debug_title), Integer.valueOf(R.string.tmde_mobile_debug_body), null, null);
         companion.show(activity, configuration);
         break;
      }
      // Index 2: icon with no buttons; both button slots are null.
      case 2: {
         PopUp.Companion companion = PopUp.Companion;
         IconConfiguration icon = new IconConfiguration(R.drawable.ic_favorite);
         PopUpConfiguration configuration = new PopUpConfiguration(false, false, icon, null, null, null, Integer.valueOf(R.string.tmde_mobile_debug_title), Integer.valueOf(R.string.tmde_mobile_debug_body), null, null);
         companion.show(activity, configuration);
         break;
      }
      // Index 3: both buttons and the resource title and body, but the icon slot is null.
      case 3: {
         PopUp.Companion companion = PopUp.Companion;
         PopUpButton confirmButton = new PopUpButton(R.string.tmde_general_button_ok);
         DismissButtonConfiguration dismissButton = new DismissButtonConfiguration(R.string.tmde_general_button_cancel);
         PopUpConfiguration configuration = new PopUpConfiguration(false, false, null, confirmButton, dismissButton, null, Integer.valueOf(R.string.tmde_mobile_debug_title), Integer.valueOf(R.string.tmde_mobile_debug_body), null, null);
         companion.show(activity, configuration);
         break;
      }
      // Index 4: same buttons as index 3, but the title and body come from literal strings, so
      // both resource slots are null.
      case 4: {
         PopUp.Companion companion = PopUp.Companion;
         PopUpButton confirmButton = new PopUpButton(R.string.tmde_general_button_ok);
         DismissButtonConfiguration dismissButton = new DismissButtonConfiguration(R.string.tmde_general_button_cancel);
         PopUpConfiguration configuration = new PopUpConfiguration(false, false, null, confirmButton, dismissButton, "Basic dialog title as string", null, null, "A dialog is a type of modal window that appears in front of app content to provide critical information, or prompt for a decision to be made.", null);
         companion.show(activity, configuration);
         break;
      }
      // Index 5: body resource only; both title slots are null, so the dialog gets no title.
      case 5: {
         PopUp.Companion companion = PopUp.Companion;
         PopUpButton confirmButton = new PopUpButton(R.string.tmde_general_button_ok);
         DismissButtonConfiguration dismissButton = new DismissButtonConfiguration(R.string.tmde_general_button_cancel);
         PopUpConfiguration configuration = new PopUpConfiguration(false, false, null, confirmButton, dismissButton, null, null, Integer.valueOf(R.string.tmde_mobile_debug_body), null, null);
         companion.show(activity, configuration);
         break;
      }
      // Index 6: title resource only; both body slots are null.
      case 6: {
         PopUp.Companion companion = PopUp.Companion;
         PopUpButton confirmButton = new PopUpButton(R.string.tmde_general_button_ok);
         DismissButtonConfiguration dismissButton = new DismissButtonConfiguration(R.string.tmde_general_button_cancel);
         PopUpConfiguration configuration = new PopUpConfiguration(false, false, null, confirmButton, dismissButton, null, Integer.valueOf(R.string.tmde_mobile_debug_title), null, null, null);
         companion.show(activity, configuration);
         break;
      }
      // Index 7: the fullest variant, with icon, both buttons, title and body, and the first flag
      // set to true.
      case 7: {
         PopUp.Companion companion = PopUp.Companion;
         IconConfiguration icon = new IconConfiguration(R.drawable.ic_favorite);
         PopUpButton confirmButton = new PopUpButton(R.string.tmde_general_button_ok);
         DismissButtonConfiguration dismissButton = new DismissButtonConfiguration(R.string.tmde_general_button_cancel);
         PopUpConfiguration configuration = new PopUpConfiguration(true, false, icon, confirmButton, dismissButton, null, Integer.valueOf(R.string.tmde_mobile_debug_title), Integer.valueOf(R.string.tmde_mobile_debug_body), null, null);
         companion.show(activity, configuration);
         break;
      }
      // Index 8 shows no dialog; it forwards to the activity's back-pressed dispatcher, just as a
      // system back press would.
      case 8: {
         activity.getOnBackPressedDispatcher().onBackPressed();
         break;
      }
      // Indices 9 to 15 mirror indices 0 to 6 in the same order, each with the first flag set to
      // true; index 9 matches index 0.
      case 9: {
         PopUp.Companion companion = PopUp.Companion;
         IconConfiguration icon = new IconConfiguration(R.drawable.ic_favorite);
         PopUpButton confirmButton = new PopUpButton(R.string.tmde_general_button_ok);
         PopUpConfiguration configuration = new PopUpConfiguration(true, false, icon, confirmButton, null, null, Integer.valueOf(R.string.tmde_mobile_debug_title), Integer.valueOf(R.string.tmde_mobile_debug_body), null, null);
         companion.show(activity, configuration);
         break;
      }
      // Index 10: the true-flag counterpart of index 1, with icon and dismiss button only.
      case 10: {
         PopUp.Companion companion = PopUp.Companion;
         IconConfiguration icon = new IconConfiguration(R.drawable.ic_favorite);
         DismissButtonConfiguration dismissButton = new DismissButtonConfiguration(R.string.tmde_general_button_cancel);
         PopUpConfiguration configuration = new PopUpConfiguration(true, false, icon, null, dismissButton, null, Integer.valueOf(R.string.tmde_mobile_debug_title), Integer.valueOf(R.string.tmde_mobile_debug_body), null, null);
         companion.show(activity, configuration);
         break;
      }
      // Index 11: the true-flag counterpart of index 2, with an icon and no buttons.
      case 11: {
         PopUp.Companion companion = PopUp.Companion;
         IconConfiguration icon = new IconConfiguration(R.drawable.ic_favorite);
         PopUpConfiguration configuration = new PopUpConfiguration(true, false, icon, null, null, null, Integer.valueOf(R.string.tmde_mobile_debug_title), Integer.valueOf(R.string.tmde_mobile_debug_body), null, null);
         companion.show(activity, configuration);
         break;
      }
      // Index 12: the true-flag counterpart of index 3, with both buttons and no icon.
      case 12: {
         PopUp.Companion companion = PopUp.Companion;
         PopUpButton confirmButton = new PopUpButton(R.string.tmde_general_button_ok);
         DismissButtonConfiguration dismissButton = new DismissButtonConfiguration(R.string.tmde_general_button_cancel);
         PopUpConfiguration configuration = new PopUpConfiguration(true, false, null, confirmButton, dismissButton, null, Integer.valueOf(R.string.tmde_mobile_debug_title), Integer.valueOf(R.string.tmde_mobile_debug_body), null, null);
         companion.show(activity, configuration);
         break;
      }
      // Index 13: the true-flag counterpart of index 4, with literal title and body strings.
      case 13: {
         PopUp.Companion companion = PopUp.Companion;
         PopUpButton confirmButton = new PopUpButton(R.string.tmde_general_button_ok);
         DismissButtonConfiguration dismissButton = new DismissButtonConfiguration(R.string.tmde_general_button_cancel);
         PopUpConfiguration configuration = new PopUpConfiguration(true, false, null, confirmButton, dismissButton, "Basic dialog title as string", null, null, "A dialog is a type of modal window that appears in front of app content to provide critical information, or prompt for a decision to be made.", null);
         companion.show(activity, configuration);
         break;
      }
      // Index 14: the true-flag counterpart of index 5, with body resource only.
      case 14: {
         PopUp.Companion companion = PopUp.Companion;
         PopUpButton confirmButton = new PopUpButton(R.string.tmde_general_button_ok);
         DismissButtonConfiguration dismissButton = new DismissButtonConfiguration(R.string.tmde_general_button_cancel);
         PopUpConfiguration configuration = new PopUpConfiguration(true, false, null, confirmButton, dismissButton, null, null, Integer.valueOf(R.string.tmde_mobile_debug_body), null, null);
         companion.show(activity, configuration);
         break;
      }
      // Index 15: the true-flag counterpart of index 6, with title resource only.
      case 15: {
         PopUp.Companion companion = PopUp.Companion;
         PopUpButton confirmButton = new PopUpButton(R.string.tmde_general_button_ok);
         DismissButtonConfiguration dismissButton = new DismissButtonConfiguration(R.string.tmde_general_button_cancel);
         PopUpConfiguration configuration = new PopUpConfiguration(true, false, null, confirmButton, dismissButton, null, Integer.valueOf(R.string.tmde_mobile_debug_title), null, null, null);
         companion.show(activity, configuration);
         break;
      }
      // Any other index, negative ones included, shows an icon and both buttons. Its title and
      // body resources differ from those of every numbered case, so an unexpected index is visible
      // on screen rather than failing.
      default: {
         PopUp.Companion companion = PopUp.Companion;
         IconConfiguration icon = new IconConfiguration(R.drawable.ic_favorite);
         PopUpButton confirmButton = new PopUpButton(R.string.tmde_general_button_ok);
         DismissButtonConfiguration dismissButton = new DismissButtonConfiguration(R.string.tmde_general_button_cancel);
         PopUpConfiguration configuration = new PopUpConfiguration(false, false, icon, confirmButton, dismissButton, null, Integer.valueOf(R.string.culinary_empty_screen_headline_text), Integer.valueOf(R.string.culinary_empty_screen_subline_text), null, null);
         companion.show(activity, configuration);
      }
      }

   }
}
