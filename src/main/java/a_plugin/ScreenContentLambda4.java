/*
 * Acts as a two-argument composable lambda. invoke takes a composer and a changed-flags number
 * and, by the switchId fixed at construction, renders one of 24 branches, each given the stored
 * Function0 callback. Seven branches return whatever a screen-level function returns; the rest
 * emit UI directly or through helpers and return Unit.INSTANCE. Many branches draw a top bar or
 * button only when the composer says to execute, and otherwise skip to the end of the current
 * group. Branch 21 builds a layout node by hand and must open and close it in order.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.tips.MealAnalysisTipsScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.RegenerationIndexDemoScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.ui.RegenerationIndexInfoScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.PreferencesScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ui.ProgramsOverviewScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealplan.MealPlanKt;
import com.garrorio.uicomponents.android.fsb.compose.FsbButtons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda4 implements Function2 {
   /**
    * Chooses the branch in invoke: 0 through 22 have their own cases, and any other value,
    * negative ones included, falls to the default translation sheet content.
    */
   public final int switchId;

   /**
    * Passed unchanged to every branch, which decides when to call it.
    */
   public final Function0 function;

   public ScreenContentLambda4(int switchId, Function0 function) {
      this.switchId = switchId;
      this.function = function;
   }

   /**
    * Takes the callback first and ignores the middle int, so the two constructors differ only in
    * argument order.
    */
   public ScreenContentLambda4(Function0 function, int i, int switchId) {
      this.switchId = switchId;
      this.function = function;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      Function0 function = this.function;
      switch(this.switchId) {
      case 0: {
         Composer composer = (Composer)composerObj;
         ((Number)changedObj).intValue();
         // The incoming flags are not forwarded; the helper receives updateChangedFlags(1)
         // instead.
         UiHelpers2.TypographyDebugList(function, composer, CrossPlatform.updateChangedFlags(1));
         return Unit.INSTANCE;
      }
      case 1:
         return MealAnalysisTipsScreenKt.renderTopBar(function, (Composer) composerObj, (Integer) changedObj);
      case 2:
         return MealPlanKt.invokeNotFastingEmptyState(function, (Composer) composerObj, (Integer) changedObj);
      case 3:
         return MealsScreenKt.invokeMealsScreenContentTopBar(function, (Composer) composerObj, (Integer) changedObj);
      case 4: {
         Composer composer = (Composer)composerObj;
         int changed = ((Number)changedObj).intValue();
         RuntimeComposer composerImpl = (RuntimeComposer)composer;
         // Passes the low bit of changed and whether its low two bits differ from 2. For example,
         // changed = 2 gives 0 and false, and changed = 5 gives 1 and true. A false result sends
         // control to skipToGroupEnd.
         if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            SingletonToken singletons = ComposableSingletons9.INSTANCE;
            // Draws a top bar with the accessory-missing headline and close icon, wiring in the
            // callback; the trailing integers are passed through as they stand.
            MiscUtils.FSBTopBar(null, null, com.garrorio.evromex.R.string.tmde_recipe_modal_accessorymissing_headline, com.garrorio.evromex.R.drawable.ic_close, null, 0L, 0L, null, null, false, false, function, composerImpl, 0, 0, 2035);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 5: {
         Composer composer = (Composer)composerObj;
         int changed = ((Number)changedObj).intValue();
         RuntimeComposer composerImpl = (RuntimeComposer)composer;
         if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            SingletonToken singletons = ComposableSingletons9.INSTANCE;
            // Same top bar shape as branch 4, but titled with the push notification settings
            // string.
            MiscUtils.FSBTopBar(null, null, com.garrorio.evromex.R.string.tmde_mobile_pushnotification_settings_title, com.garrorio.evromex.R.drawable.ic_close, null, 0L, 0L, null, null, false, false, function, composerImpl, 0, 0, 2035);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 6: {
         Composer composer = (Composer)composerObj;
         int changed = ((Number)changedObj).intValue();
         RuntimeComposer composerImpl = (RuntimeComposer)composer;
         if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            SingletonToken singletons = ComposableSingletons9.INSTANCE;
            // Resolves the continue label through the composer first, because the button takes a
            // plain String rather than a resource id.
            String buttonText = PluginHelpers.getStringRes(composerImpl, com.garrorio.evromex.R.string.tmde_general_button_continue);
            FsbButtons.FSBTextIconButton(function, null, buttonText, null, 0L, null, null, null, null, composerImpl, 0, 506);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 7: {
         Composer composer = (Composer)composerObj;
         int changed = ((Number)changedObj).intValue();
         RuntimeComposer composerImpl = (RuntimeComposer)composer;
         if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            SingletonToken singletons = ComposableSingletons9.INSTANCE;
            // Passes no title resource and tints with the current theme's icon color, with
            // trailing flag values that differ from the titled bars.
            MiscUtils.FSBTopBar(null, null, null, com.garrorio.evromex.R.drawable.ic_close, null, 0L, Exceptions.currentTheme(composerImpl).colors.iconColor, null, null, false, false, function, composerImpl, 805306368, 0, 1463);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 8:
         return PreferencesScreenKt.renderTopBar(function, (Composer) composerObj, (Integer) changedObj);
      case 9: {
         Composer composer = (Composer)composerObj;
         int changed = ((Number)changedObj).intValue();
         RuntimeComposer composerImpl = (RuntimeComposer)composer;
         if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            SingletonToken singletons = ComposableSingletons9.INSTANCE;
            // Top bar titled with the edit-profile string and the close icon.
            MiscUtils.FSBTopBar(null, null, com.garrorio.evromex.R.string.tmde_community_button_editprofile, com.garrorio.evromex.R.drawable.ic_close, null, 0L, 0L, null, null, false, false, function, composerImpl, 0, 0, 2035);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 10: {
         Composer composer = (Composer)composerObj;
         int changed = ((Number)changedObj).intValue();
         RuntimeComposer composerImpl = (RuntimeComposer)composer;
         if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            SingletonToken singletons = ComposableSingletons9.INSTANCE;
            // Reads the theme's title color before drawing, and uses a left-arrow icon instead of
            // the close icon.
            long titleColor = Exceptions.currentTheme(composerImpl).colors.titleColor;
            MiscUtils.FSBTopBar(null, null, com.garrorio.evromex.R.string.tmde_mobile_profile_notification_settings_headline, com.garrorio.evromex.R.drawable.ic_arrow_left, null, 0L, titleColor, null, null, false, false, function, composerImpl, 805306368, 0, 1459);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 11:
         return ProgramsOverviewScreenKt.topBarContent(function, (Composer) composerObj, (Integer) changedObj);
      case 12: {
         Composer composer = (Composer)composerObj;
         ((Number)changedObj).intValue();
         ComposeUiHelpers.TranslationOnboardingDialog(function, composer, CrossPlatform.updateChangedFlags(1));
         return Unit.INSTANCE;
      }
      case 13: {
         Composer composer = (Composer)composerObj;
         ((Number)changedObj).intValue();
         ComposeUiHelpers.TranslationOnboardingBody(function, composer, CrossPlatform.updateChangedFlags(1));
         return Unit.INSTANCE;
      }
      case 14:
         return RegenerationIndexDemoScreenKt.renderTopBar(function, (Composer) composerObj, (Integer) changedObj);
      case 15:
         return RegenerationIndexInfoScreenKt.invokeTopBar(function, (Composer) composerObj, (Integer) changedObj);
      case 16: {
         Composer composer = (Composer)composerObj;
         int changed = ((Number)changedObj).intValue();
         RuntimeComposer composerImpl = (RuntimeComposer)composer;
         if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            SingletonToken singletons = ComposableSingletons9.INSTANCE;
            long titleColor = Exceptions.currentTheme(composerImpl).colors.titleColor;
            // Icon resource 0 is passed here, unlike the close or arrow bars, together with the
            // theme title color.
            MiscUtils.FSBTopBar(null, null, com.garrorio.evromex.R.string.tmde_mobile_profile_remote_access_headline, 0, null, 0L, titleColor, null, null, false, false, function, composerImpl, 805306368, 0, 1467);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 17: {
         Composer composer = (Composer)composerObj;
         int changed = ((Number)changedObj).intValue();
         RuntimeComposer composerImpl = (RuntimeComposer)composer;
         if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            SingletonToken singletons = ComposableSingletons9.INSTANCE;
            long titleColor = Exceptions.currentTheme(composerImpl).colors.titleColor;
            // Same as branch 16 except for the activities status title.
            MiscUtils.FSBTopBar(null, null, com.garrorio.evromex.R.string.tmde_mobile_activitiesstatus_title, 0, null, 0L, titleColor, null, null, false, false, function, composerImpl, 805306368, 0, 1467);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 18: {
         Composer composer = (Composer)composerObj;
         ((Number)changedObj).intValue();
         // Branches 18 and 19 make the same Content call with the same arguments.
         AndroidReportFullyDrawn.Content(function, composer, CrossPlatform.updateChangedFlags(1));
         return Unit.INSTANCE;
      }
      case 19: {
         Composer composer = (Composer)composerObj;
         ((Number)changedObj).intValue();
         AndroidReportFullyDrawn.Content(function, composer, CrossPlatform.updateChangedFlags(1));
         return Unit.INSTANCE;
      }
      case 20: {
         Composer composer = (Composer)composerObj;
         int changed = ((Number)changedObj).intValue();
         RuntimeComposer composerImpl = (RuntimeComposer)composer;
         if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            SingletonToken singletons = ComposableSingletons9.INSTANCE;
            // Serving-size top bar, matching branch 4 apart from its title and trailing integer
            // values.
            MiscUtils.FSBTopBar(null, null, com.garrorio.evromex.R.string.tmde_recipe_label_servingsize, com.garrorio.evromex.R.drawable.ic_close, null, 0L, 0L, null, null, false, false, function, composerImpl, 805306368, 0, 1523);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 21: {
         Composer composer = (Composer)composerObj;
         int changed = ((Number)changedObj).intValue();
         RuntimeComposer composerImpl = (RuntimeComposer)composer;
         if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            SingletonToken singletons = ComposableSingletons9.INSTANCE;
            // The outer box fills the full width, and the unmodified base is reused later for the
            // button.
            Modifier baseModifier = Modifiers.base;
            Modifier boxModifier = SizeModifiers.fillMaxWidth(baseModifier, 1.0F);
            AlignmentDefaults.INSTANCE.getClass();
            LayoutMeasurePolicy measurePolicy = androidx.compose.foundation.layout.b.d(Alignment.boxAlignment, false);
            // Folds the composer's long compound key hash into an int for the node's hash setter.
            int compoundKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier materializedModifier = androidx.compose.ui.a.c(composerImpl, boxModifier);
            EmitRequest.companion.getClass();
            NodeFactory factory = androidx.compose.ui.node.b.b;
            // Without an applier the node cannot be emitted. invalidApplier is called and, should
            // it return, throw null raises a NullPointerException, so execution never reaches
            // startReusableNode.
            if (composerImpl.applier == null) {
               ComposeErrors.invalidApplier();
               throw null;
            }

            composerImpl.startReusableNode();
            // A fresh node is created from the factory only while inserting; on recomposition the
            // existing node is reused.
            if (composerImpl.inserting) {
               composerImpl.createNode(factory);
            } else {
               composerImpl.useNode();
            }

            // These five updates push the measure policy, local map, compound hash, an invalidate
            // and the materialized modifier into the node just created or reused, so they must
            // follow that step.
            Continuations.updateRemembered(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2);
            Continuations.updateRemembered(composerImpl, localMap, androidx.compose.ui.node.b.e);
            Continuations.updateCompoundHash(composerImpl, compoundKeyHash, androidx.compose.ui.node.b.g);
            Continuations.updateWithInvalidate(composerImpl, androidx.compose.ui.node.b.h);
            Continuations.updateRemembered(composerImpl, materializedModifier, androidx.compose.ui.node.b.d);

            // Wide layouts keep the button at its natural width
            Modifier buttonModifier = !UiHelpers2.isLargeScreen(composerImpl) ? SizeModifiers.fillMaxWidth(baseModifier, 1.0F) : baseModifier;
            String text = PluginHelpers.getStringRes(composerImpl, com.garrorio.evromex.R.string.tmde_general_label_select);
            // Tags the button for UI tests as servingSizeSheetConfirmButton before insets and
            // padding wrap it.
            Modifier taggedModifier = MiscUtils2.withTestTag(buttonModifier, "servingSizeSheetConfirmButton");
            InsetsHolder.companion.getClass();
            WindowInsetsValue systemBars = InsetsHolder.Lookup.current(composerImpl).systemBars;
            InsetSides.companion.getClass();
            // Keeps only the horizontal and bottom sides of the system bar insets, then adds the
            // spacing_2s dimension as both padding arguments.
            Modifier paddedModifier = PaddingModifiers.padding(BuildersKt2.windowInsetsPadding(taggedModifier, InsetsOps.only(systemBars, InsetSides.HORIZONTAL | InsetSides.BOTTOM)), UtilsKt2.dimenDp(composerImpl, com.garrorio.evromex.R.dimen.spacing_2s), UtilsKt2.dimenDp(composerImpl, com.garrorio.evromex.R.dimen.spacing_2s));
            // The confirm button shows the select label and receives the stored callback.
            FsbButtons.FSBTextIconButton(function, paddedModifier, text, null, 0L, null, null, null, null, composerImpl, 0, 504);
            // Closes the node opened by startReusableNode, so the button is emitted inside it.
            composerImpl.endNode(true);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 22: {
         Composer composer = (Composer)composerObj;
         ((Number)changedObj).intValue();
         // Branch 22 shows the translation bottom sheet, and the default branch below shows its
         // content.
         MixedUtilityHelpers.TranslationBottomSheet(function, composer, CrossPlatform.updateChangedFlags(1));
         return Unit.INSTANCE;
      }
      default: {
         Composer composer = (Composer)composerObj;
         ((Number)changedObj).intValue();
         MixedUtilityHelpers.TranslationBottomSheetContent(function, composer, CrossPlatform.updateChangedFlags(1));
         return Unit.INSTANCE;
      }
      }
   }
}
