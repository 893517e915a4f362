/*
 * A composable lambda, taking a composer and a boxed integer, that calls one of three composables
 * with the stored modifier, two strings and two flag values, chosen by classId. The three
 * constructors differ in argument order and set classId to 0, 1 or 2. Kinds 0 and 1 pass the
 * integer through unchanged and return the callee's result. Kind 2 ignores the integer: it
 * recomputes flags from changed1 with its low bit set, passes changed in the last slot of
 * DropdownIconLabel and returns Unit.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingInfoSectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModulesDoneComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda8 implements Function2 {
   public final int classId;
   public final int changed;
   public final String titleRes;
   public final Modifier modifier;
   public final String subtitleRes;
   public final int changed1;

   public ScreenContentLambda8(Modifier modifier, String titleRes, String subtitleRes, int changed, int changed1) {
      this.classId = 0;
      this.modifier = modifier;
      this.titleRes = titleRes;
      this.subtitleRes = subtitleRes;
      this.changed = changed;
      this.changed1 = changed1;
   }

   public ScreenContentLambda8(String titleRes, String subtitleRes, Modifier modifier, int changed, int changed1) {
      this.classId = 1;
      this.titleRes = titleRes;
      this.subtitleRes = subtitleRes;
      this.modifier = modifier;
      this.changed = changed;
      this.changed1 = changed1;
   }

   public ScreenContentLambda8(int changed, String titleRes, Modifier modifier, String subtitleRes, int changed1) {
      this.classId = 2;
      this.changed = changed;
      this.titleRes = titleRes;
      this.modifier = modifier;
      this.subtitleRes = subtitleRes;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      Integer integer = (Integer) o1;
      switch (this.classId) {
         case 0: {
            int intValue = integer;
            return ModulesDoneComposableKt.invokeModulesDone(this.changed, this.titleRes, this.subtitleRes, this.modifier, composer, this.changed1, intValue);
         }
         case 1: {
            int intValue = integer;
            return OnboardingInfoSectionKt.rerenderOnboardingInfoSection(this.changed, this.titleRes, this.subtitleRes, this.modifier, composer, this.changed1, intValue);
         }
         default: {
            // Bit 0 is set before updateChangedFlags runs; for example, changed1 0 becomes 1 and 6
            // becomes 7.
            int flags = AssetBufferLoader.updateChangedFlags(this.changed1 | 1);
            ServingsSetupKt.DropdownIconLabel(this.modifier, this.titleRes, this.subtitleRes, composer, this.changed, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
