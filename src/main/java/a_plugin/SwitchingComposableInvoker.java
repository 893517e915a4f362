/*
 * Dispatches a Compose invocation to one of 25 composable functions, chosen by an index fixed at
 * construction. invoke receives the composer and an Integer value. It forwards the stored changed
 * value, the modifier, the composer, the stored flags and the unboxed value to the selected
 * function, and returns that function's result. Indices 0 through 23 each select one target; every
 * other index reaches the default branch.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.mealanalysis.DishIdentificationResultSkeletonKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.DailyGuidanceNextStepsEmptyListKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealItemKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.DemoUIKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.composables.IconLoadingSkeletonKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.FlexOptionEmptyComponentKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.FlexSuggestionsEmptyComponentKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.FlexSuggestionsLoadingSkeletonKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.score.ui.ScoreLoadingSkeletonKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.tips.MealAnalysisTipsScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.composables.KnowledgeNuggetScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.AllModulesScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachTacticsKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewOptionalTextBlockKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables.PreferencesLoadingSkeletonKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.ProgramDetailsContentKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ui.ProgramsOverviewContentKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.testCrashlytics.TestCrashlyticsKt;

import kotlin.jvm.functions.Function2;

public final class SwitchingComposableInvoker implements Function2 {
   public final int index;
   public final Modifier modifier;
   public final int changed;
   public final int flags;

   /**
    * Constructor parameters come in the order changed, flags, index, modifier, which differs from
    * the order in which invoke forwards them. A caller that swaps changed and flags still
    * compiles, since both are int.
    */
   public SwitchingComposableInvoker(int changed, int flags, int index, Modifier modifier) {
      this.index = index;
      this.modifier = modifier;
      this.changed = changed;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object forceArg) {
      int index = this.index;
      // Arguments arrive untyped through Function2. A non-Composer first argument throws
      // ClassCastException, and a null second argument throws NullPointerException when it is
      // unboxed.
      Composer composer = (Composer)composerArg;
      int force = (Integer)forceArg;
      switch(index) {
      // Cases run alphabetically by target file, with each file's functions kept adjacent.
      // Inserting a target in the middle shifts every later index, so callers constructed with
      // fixed numbers would reach a different composable.
      case 0:
         return AllModulesScreenKt.invokeAllModulesEmptyState(this.changed, this.modifier, composer, this.flags, force);
      case 1:
         return DailyGuidanceNextStepsEmptyListKt.renderDailyGuidanceNextStepsEmptyList(this.changed, this.modifier, composer, this.flags, force);
      case 2:
         return DailyGuidanceNextStepsEmptyListKt.renderStatusImages(this.changed, this.modifier, composer, this.flags, force);
      // Indices 3 and 4 are the demo loading and error screens from the same file.
      case 3:
         return DemoUIKt.loadingScreenComposable(this.changed, this.modifier, composer, this.flags, force);
      case 4:
         return DemoUIKt.errorScreenComposable(this.changed, this.modifier, composer, this.flags, force);
      case 5:
         return DishIdentificationResultSkeletonKt.invokeContentSkeleton(this.changed, this.modifier, composer, this.flags, force);
      // Indices 5 and 6 are the dish identification content skeleton and then its bottom bar
      // skeleton.
      case 6:
         return DishIdentificationResultSkeletonKt.invokeBottomBarSkeleton(this.changed, this.modifier, composer, this.flags, force);
      case 7:
         return FlexOptionEmptyComponentKt.invokeFlexOptionEmptyComponent(this.changed, this.modifier, composer, this.flags, force);
      case 8:
         return FlexSuggestionsEmptyComponentKt.updateEmptyComponent(this.changed, this.modifier, composer, this.flags, force);
      // Indices 9 and 10 render the small and then the big card skeleton from the same loading
      // file.
      case 9:
         return FlexSuggestionsLoadingSkeletonKt.renderSmallCardSkeleton(this.changed, this.modifier, composer, this.flags, force);
      case 10:
         return FlexSuggestionsLoadingSkeletonKt.renderBigCardSkeleton(this.changed, this.modifier, composer, this.flags, force);
      case 11:
         return IconLoadingSkeletonKt.invokeIconLoadingSkeleton(this.changed, this.modifier, composer, this.flags, force);
      case 12:
         return KnowledgeNuggetScreenKt.invokeLoadingState(this.changed, this.modifier, composer, this.flags, force);
      case 13:
         return MealAnalysisTipsScreenKt.renderTipsContent(this.changed, this.modifier, composer, this.flags, force);
      case 14:
         return MealItemKt.mealImagePlaceholderContent(this.changed, this.modifier, composer, this.flags, force);
      case 15:
         return MealsScreenKt.invokeMealsErrorState(this.changed, this.modifier, composer, this.flags, force);
      // Indices 16 and 17 both come from the approach tactics file: a tactic skeleton first, then
      // a general skeleton.
      case 16:
         return OverviewApproachTacticsKt.tacticSkeletonContent(this.changed, this.modifier, composer, this.flags, force);
      case 17:
         return OverviewApproachTacticsKt.skeletonContent(this.changed, this.modifier, composer, this.flags, force);
      case 18:
         return OverviewOptionalTextBlockKt.invokeOptionalTextBlock(this.changed, this.modifier, composer, this.flags, force);
      // Indices 19 and 20 both come from the preferences loading skeleton file.
      case 19:
         return PreferencesLoadingSkeletonKt.invokeActiveProgramCardSkeleton(this.changed, this.modifier, composer, this.flags, force);
      case 20:
         return PreferencesLoadingSkeletonKt.invokeSkeletonRow(this.changed, this.modifier, composer, this.flags, force);
      case 21:
         return ProgramDetailsContentKt.invokeProgramsDetailsFallbackImage(this.changed, this.modifier, composer, this.flags, force);
      case 22:
         return ProgramsOverviewContentKt.renderProgramsOverviewFallbackImage(this.changed, this.modifier, composer, this.flags, force);
      case 23:
         return ScoreLoadingSkeletonKt.skeletonEntry(this.changed, this.modifier, composer, this.flags, force);
      // Index 24 and any out-of-range value, negative ones included, fall through to the test
      // crash button. A bad index therefore shows that button instead of throwing.
      default:
         return TestCrashlyticsKt.crashButtonRecomposed(this.changed, this.modifier, composer, this.flags, force);
      }
   }
}
