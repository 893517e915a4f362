/*
 * One Function2 class backing two composable lambdas, chosen by kind. Kind 0 draws
 * androidx.compose.material3.m.c with a performance mode, two stroke styles and a palette. Kind 1
 * draws UiHelpers.PrimaryButton with text, tokens, params and an interaction tracker. The shared
 * fields are typed Object and reused by both kinds, so what each holds depends on which
 * constructor set kind.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemedComposableWrapper implements Function2 {
   public final int kind;
   public final Object first;
   public final Function0 onDismiss;
   public final Object auxA;
   public final Object auxB;
   public final Modifier modifier;
   public final boolean enabled;
   public final Object auxC;
   public final int flags;

   public ThemedComposableWrapper(PerformanceMode first, Function0 onDismiss, StrokeStyle auxA, StrokeStyle auxB, Modifier modifier, boolean enabled, ColorPalette2 auxC, int flags) {
      this.kind = 0;
      this.first = first;
      this.onDismiss = onDismiss;
      this.auxA = auxA;
      this.auxB = auxB;
      this.modifier = modifier;
      this.enabled = enabled;
      this.auxC = auxC;
      this.flags = flags;
   }

   /**
    * The mask argument is not stored; flags is forwarded to PrimaryButton as its last argument.
    */
   public ThemedComposableWrapper(Function0 onDismiss, String first, Modifier modifier, ThemeTokens3 auxA, ParamsBase auxB, boolean enabled, InteractionTracker auxC, int mask, int flags) {
      this.kind = 1;
      this.onDismiss = onDismiss;
      this.first = first;
      this.modifier = modifier;
      this.auxA = auxA;
      this.auxB = auxB;
      this.enabled = enabled;
      this.auxC = auxC;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Each branch casts the shared fields back to the types its own constructor accepted.
      switch(this.kind) {
      case 0:
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         PerformanceMode mode = (PerformanceMode)this.first;
         Function0 dismiss = this.onDismiss;
         StrokeStyle firstStroke = (StrokeStyle)this.auxA;
         StrokeStyle secondStroke = (StrokeStyle)this.auxB;
         Modifier modifier = this.modifier;
         boolean enabled = this.enabled;
         ColorPalette2 palette = (ColorPalette2)this.auxC;
         int flags = this.flags;
         // flags | 1 sets the lowest bit before updateChangedFlags; for example, flags 6 becomes
         // 7.
         androidx.compose.material3.m.c(mode, dismiss, firstStroke, secondStroke, modifier, enabled, palette, composer, ChangedBits.updateChangedFlags(flags | 1));
         return Unit.INSTANCE;
      default:
         Composer buttonComposer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         String text = (String)this.first;
         Function0 onClick = this.onDismiss;
         Modifier buttonModifier = this.modifier;
         ThemeTokens3 tokens = (ThemeTokens3)this.auxA;
         ParamsBase params = (ParamsBase)this.auxB;
         boolean buttonEnabled = this.enabled;
         InteractionTracker interactions = (InteractionTracker)this.auxC;
         int buttonFlags = this.flags;
         // Here the changed value is fixed at 385, and the stored flags go separately as the final
         // argument.
         UiHelpers.PrimaryButton(onClick, text, buttonModifier, tokens, params, buttonEnabled, interactions, buttonComposer, ChangedBits.updateChangedFlags(385), buttonFlags);
         return Unit.INSTANCE;
      }
   }
}
