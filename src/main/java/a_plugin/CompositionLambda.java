/*
 * Acts as three different composable lambdas in one Function2 class, chosen by the mode each
 * constructor fixes: 0 draws the body of a tab, 1 calls AnimatedMyWeekContent, and 2 draws
 * OutlinedTextFieldWithAction. Constructors store their arguments in shared Object and Function
 * fields, and invoke casts them back to the types its mode expects, so a field holds a different
 * kind of value per mode. invoke expects p1 to be the Composer and p2 the changed flags as an
 * Integer, and every mode returns Unit.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.evromex.android.myweek.presentation.MyWeekScreenKt;
import com.evromex.android.myweek.presentation.dailyplan.DailyPlanComposables;
import com.evromex.android.myweek.presentation.week.WeekCalendarTabKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.TodayPluginKt;
import com.garrorio.uicomponents.android.fsb.compose.FsbComponents;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CompositionLambda implements Function2 {
   /**
    * Fixed by the constructor; 0 and 1 pick their own case, and any other value reaches the
    * text-field case.
    */
   public final int mode;
   public final Object primary;
   public final boolean flag;
   public final Object secondary;
   public final Object state;
   public final Function1 callback;
   public final Function1 callback2;
   public final Object content;
   public final Function callback3;
   public final Modifier modifier;

   /**
    * Mode 2 constructor; the trailing int is not stored.
    */
   public CompositionLambda(boolean flag, String primary, String secondary, Function1 callback, Function1 callback2, Function0 callback3, TextFieldActions content, Modifier modifier, androidx.compose.ui.focus.d state, int dummy) {
      mode = 2;
      this.flag = flag;
      this.primary = primary;
      this.secondary = secondary;
      this.callback = callback;
      this.callback2 = callback2;
      this.callback3 = callback3;
      this.content = content;
      this.modifier = modifier;
      this.state = state;
   }

   /**
    * Parameter callback3 is stored in field callback2 and parameter callback2 in field callback3;
    * case 0 passes field callback3 to WeekCalendarTab.
    */
   public CompositionLambda(Tab primary, boolean flag, Modifier modifier, TabAnimation secondary, Function1 callback, Function3 content, Function1 callback3, WeekPagerState state, Function1 callback2) {
      mode = 0;
      this.primary = primary;
      this.flag = flag;
      this.modifier = modifier;
      this.secondary = secondary;
      this.callback = callback;
      this.content = content;
      this.callback2 = callback3;
      this.state = state;
      this.callback3 = callback2;
   }

   /**
    * Mode 1 constructor; each argument goes to the field of the same name, and the trailing int is
    * not stored.
    */
   public CompositionLambda(Tab primary, boolean flag, TabAnimation secondary, WeekPagerState state, Function1 callback, Function1 callback2, Function3 content, Function1 callback3, Modifier modifier, int dummy) {
      mode = 1;
      this.primary = primary;
      this.flag = flag;
      this.secondary = secondary;
      this.state = state;
      this.callback = callback;
      this.callback2 = callback2;
      this.content = content;
      this.callback3 = callback3;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (mode) {
         case 0: {
            Tab tab = (Tab) primary;
            boolean flag = this.flag;
            TabAnimation animation = (TabAnimation) secondary;
            Function3 content = (Function3) this.content;
            WeekPagerState state = (WeekPagerState) this.state;
            Function1 callback = (Function1) this.callback3;
            Composer composer = (Composer) p1;
            int changedFlags = ((Integer) p2).intValue();
            ComposerImpl impl = (ComposerImpl) composer;
            // When this check fails, skipToGroupEnd below skips the whole tab body instead of
            // drawing it.
            if (impl.U(changedFlags & 1, (changedFlags & 3) != 2)) {
               ComposeKey composeKey = ComposableSingletons2.compositionKey;
               // Ordinal 0 draws the today or daily-plan view, ordinal 1 the week calendar, and
               // any other ordinal throws from createNoWhenBranch.
               int ordinal = tab.ordinal();
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     throw ColorUtils.createNoWhenBranch(impl, -315016137, false);
                  }
                  // Each e0 call in this case is matched by one r(false) on the same path; the
                  // outer e0 for ordinal 0 is closed by the r(false) after its inner if/else, so a
                  // new branch must keep the pairs balanced.
                  impl.e0(-1174802960);
                  WeekCalendarTabKt.WeekCalendarTab(state, animation, content, callback, this.modifier.then(SizeModifiers.fillMaxSize), null, impl, 0);
                  impl.r(false);
               } else {
                  impl.e0(-1175519091);
                  // The navigator is looked up before the flag is tested, so this call runs on
                  // every pass through this branch whatever the flag.
                  GoalsNavigator navigator = MixedUtilityHelpers.rememberMyGoalsLauncherNavigator(impl);
                  // The today entry point needs both the flag and a navigator; a null navigator
                  // falls back to the daily plan even when the flag is true.
                  if (flag && navigator != null) {
                     impl.e0(-1175411428);
                     TodayPluginKt.TodayEntryPoint(navigator, modifier.then(SizeModifiers.fillMaxSize), impl, 8, 0);
                     impl.r(false);
                  } else {
                     impl.e0(-1175227381);
                     Modifier modifier = this.modifier.then(SizeModifiers.fillMaxSize);
                     DailyPlanComposables.DailyPlanTab(animation, this.callback, content, callback2, modifier, null, impl, 0);
                     impl.r(false);
                  }

                  impl.r(false);
               }
            } else {
               impl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         case 1: {
            Tab tab = (Tab) primary;
            boolean flag = this.flag;
            TabAnimation animation = (TabAnimation) secondary;
            WeekPagerState state = (WeekPagerState) this.state;
            Function3 callback = (Function3) this.content;
            Function1 callback2 = (Function1) this.callback3;
            Composer composer = (Composer) p1;
            int changedFlags = ((Integer) p2).intValue();
            // The incoming p2 value is discarded; the callee always gets updateChangedFlags(1).
            changedFlags = ChangedBits.updateChangedFlags(1);
            MyWeekScreenKt.AnimatedMyWeekContent(tab, flag, animation, state, this.callback, this.callback2, callback, callback2, modifier, composer, changedFlags);
            return Unit.INSTANCE;
         }
         default: {
            boolean flag = this.flag;
            String string = (String) primary;
            String string2 = (String) secondary;
            Function0 callback = (Function0) this.callback3;
            TextFieldActions content = (TextFieldActions) this.content;
            androidx.compose.ui.focus.d fsbData = (androidx.compose.ui.focus.d) this.state;
            Composer composer = (Composer) p1;
            int changedFlags = ((Integer) p2).intValue();
            // As in case 1, p2 is ignored and a fixed value goes through updateChangedFlags.
            changedFlags = ChangedBits.updateChangedFlags(905969665);
            FsbComponents.OutlinedTextFieldWithAction(flag, string, string2, this.callback, callback2, callback, content, modifier, fsbData, composer, changedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
