/*
 * Renders one of eight onboarding screens as a two-argument function that takes a Composer and an
 * int. The constructor captures the screen state, three navigation callbacks, a Modifier and two
 * ints. invoke then picks a screen by screenType and passes every captured value to that screen's
 * function, followed by the Composer and the unboxed int, and returns that function's result.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter.ChapterScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.dateInput.DateInputScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.freetext.FreeTextScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice.MultiChoiceScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput.NumberInputScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.singlechoice.SingleChoiceScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.stepper.StepperScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.success.SuccessScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentFunction implements Function2 {
   // Selects which onboarding screen is recomposed
   public final int screenType;
   /**
    * The same instance goes to whichever screen function is selected.
    */
   public final IScope state;
   public final Function0 onBack;
   public final Function0 onNext;
   public final Function0 onSkip;
   public final Modifier modifier;
   /**
    * Passed through unchanged as the first int argument of each screen function, ahead of
    * changedDefault.
    */
   public final int changed;
   public final int changedDefault;

   /**
    * screenType comes last here although it is the first field; i is stored as changed and i2 as
    * changedDefault.
    */
   public ScreenContentFunction(IScope state, Function0 onBack, Function0 onNext, Function0 onSkip, Modifier modifier, int i, int i2, int screenType) {
      this.screenType = screenType;
      this.state = state;
      this.onBack = onBack;
      this.onNext = onNext;
      this.onSkip = onSkip;
      this.modifier = modifier;
      this.changed = i;
      this.changedDefault = i2;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Values 0 to 6 map, in that order, to the chapter, date input, free text, multi-choice,
      // number input, single choice and stepper screens.
      switch (this.screenType) {
         case 0: {
            Composer composer = (Composer)p1;
            // Unboxing p2 throws NullPointerException if it is null, and a non-Integer value
            // throws ClassCastException; every branch repeats both casts.
            int intValue = (Integer)p2;
            // For example, screenType 0 sends state, onBack, onNext, onSkip, modifier, changed,
            // changedDefault, composer and the int to invokeChapterScreen, in that order.
            return ChapterScreenKt.invokeChapterScreen(this.state, this.onBack, this.onNext, this.onSkip, this.modifier, this.changed, this.changedDefault, composer, intValue);
         }
         case 1: {
            Composer composer = (Composer)p1;
            int intValue = (Integer)p2;
            return DateInputScreenKt.rerunDateInputScreen(this.state, this.onBack, this.onNext, this.onSkip, this.modifier, this.changed, this.changedDefault, composer, intValue);
         }
         case 2: {
            Composer composer = (Composer)p1;
            int intValue = (Integer)p2;
            return FreeTextScreenKt.updateFreeTextScreen(this.state, this.onBack, this.onNext, this.onSkip, this.modifier, this.changed, this.changedDefault, composer, intValue);
         }
         case 3: {
            Composer composer = (Composer)p1;
            int intValue = (Integer)p2;
            return MultiChoiceScreenKt.renderMultiChoiceScreen(this.state, this.onBack, this.onNext, this.onSkip, this.modifier, this.changed, this.changedDefault, composer, intValue);
         }
         case 4: {
            Composer composer = (Composer)p1;
            int intValue = (Integer)p2;
            return NumberInputScreenKt.renderNumberInputScreen(this.state, this.onBack, this.onNext, this.onSkip, this.modifier, this.changed, this.changedDefault, composer, intValue);
         }
         case 5: {
            Composer composer = (Composer)p1;
            int intValue = (Integer)p2;
            return SingleChoiceScreenKt.updateSingleChoiceScreen(this.state, this.onBack, this.onNext, this.onSkip, this.modifier, this.changed, this.changedDefault, composer, intValue);
         }
         case 6: {
            Composer composer = (Composer)p1;
            int intValue = (Integer)p2;
            return StepperScreenKt.rerunStepperScreen(this.state, this.onBack, this.onNext, this.onSkip, this.modifier, this.changed, this.changedDefault, composer, intValue);
         }
         // Any other screenType, including 7, a negative value or anything above 7, shows the
         // success screen, so an out-of-range value never fails here.
         default: {
            Composer composer = (Composer)p1;
            int intValue = (Integer)p2;
            return SuccessScreenKt.successScreenLambda(this.state, this.onBack, this.onNext, this.onSkip, this.modifier, this.changed, this.changedDefault, composer, intValue);
         }
      }
   }
}
