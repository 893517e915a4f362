/*
 * Two-argument function, taking a Composer and an Integer of changed flags, whose id selects one
 * of thirty branches. Most branches cast the stored target to the type their callee needs and pass
 * it, with the stored index and both arguments, to a screen or preview function, returning that
 * function's result. Ids 16, 17, 18 and 27 render a lazy-layout item themselves. They derive a
 * flag from the low bits, pass it to the composer's U, and on true find an interval, turn the
 * index into a position inside it and call the interval's content function. On false they call X.
 * All fields are final.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import com.garrorio.mobile.plugin.mg.development.settings.ui.CoreDevSettingsViewKt;
import com.garrorio.mobile.plugin.mg.development.settings.ui.StatusMessage;
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseFoodVariety;
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseFoodVarietyCategory;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input.NumberTextFieldKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input.NumberTextFieldPreviewProvider;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.list.ListItemContainedKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.list.ListItemContainedPreviewParameterProvider;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe.RecipeCardKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe.RecipeCardPreviewParameterProvider;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback.DailyGuidanceFeedbackSheetKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback.FeedbackRatingToggleState;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.DashboardScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.ActiveTacticsUiState;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.caloriedeficit.CalorieDeficitSectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealItemKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.goalfit.GoalFitSectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsUiState;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.screen.FlexOptionsScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.vm.FlexOptionsUiState;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen.FlexSuggestionsScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.vm.FlexSuggestionsUiState;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.card.ui.GoalFitCardKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model.UiFastFact;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.PluginManagedBackBridgeKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail.ApproachDetailScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail.ApproachDetailUiState;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection.ApproachSelectionScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection.ApproachSelectionUiState;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingdays.FastingDaysScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingdays.FastingDaysUiState;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.FastingTimeScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.FastingTimeUiState;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.AllModulesScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.AllModulesUiState;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModuleItemKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModuleMetaRowKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModuleSectionPreviewParameterProvider;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModulesItemKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.previewdata.ModulItemPreviewParameterProvider;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.previewdata.ModulesMetaRowPreviewParameterProvider;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.OverviewScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.preview.OverviewPreviewParameterProvider;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayPage;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.tactics.foodvariety.FoodVarietyKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.widget.DailyCaloriesWidgetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ScreenContentLambda10 implements Function2 {
   /**
    * Chooses the branch in invoke: 0 to 28 match named cases, and any other value, including
    * negatives, goes to the recipe-card default.
    */
   public final int id;
   /**
    * Payload whose runtime class must match the cast in the branch chosen by id, or invoke throws
    * ClassCastException; a null target passes the cast and reaches the callee.
    */
   public final Object target;
   /**
    * Passed unchanged to the forwarding callees; in the item branches the interval's start is
    * subtracted from it to give a local position.
    */
   public final int index;

   /**
    * Parameters come in the order target, index, id, unlike the field order; swapping the two ints
    * still compiles but selects the wrong branch.
    */
   public ScreenContentLambda10(Object target, int index, int id) {
      this.id = id;
      this.target = target;
      this.index = index;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.id) {
      case 0:
         // Ids 0 through 15 share one shape: cast the target, pass index, composer and flags, and
         // return the callee's value directly.
         return AllModulesScreenKt.invokeAllModulesScreenContentPreview((AllModulesUiState)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 1:
         return ApproachDetailScreenKt.invokeContentPreviewRestart((ApproachDetailUiState)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 2:
         return ApproachSelectionScreenKt.approachSelectionPreviewWrapper((ApproachSelectionUiState)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 3:
         return CalorieDeficitSectionKt.invokeCalorieDeficitSectionPreview((ActiveTacticsUiState.CalorieDeficitUiState)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 4:
         // The target here is a StatusMessage rather than a UI-state object, but the forwarding
         // shape is the same.
         return CoreDevSettingsViewKt.statusMessageBanner((StatusMessage)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 5:
         // The target is a TodayPage passed to the calories widget function.
         return DailyCaloriesWidgetKt.nutritionLegendWrapper((TodayPage)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 6:
         return DailyGuidanceFeedbackSheetKt.renderFeedbackRatingToggle((FeedbackRatingToggleState)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 7:
         // The target must be a DashboardSection; the callee gets the same index and flags as the
         // preview branches.
         return DashboardScreenKt.renderOtherSectionLoadingSkeleton((DashboardSection)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 8:
         return FastingDaysScreenKt.renderFastingDaysPreview((FastingDaysUiState)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 9:
         return FastingTimeScreenKt.renderPreview((FastingTimeUiState)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 10:
         return FlexOptionsScreenKt.previewFlexOptionContent((FlexOptionsUiState)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 11:
         return FlexSuggestionsScreenKt.invokeContentPreviewState((FlexSuggestionsUiState)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 12:
         // Ids 12 and 13 both call into FoodVarietyKt, and the target types differ, a variety here
         // and a variety category in id 13, so the id must match the payload.
         return FoodVarietyKt.coveredFoodVarietiesContent((UseCaseFoodVariety)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 13:
         return FoodVarietyKt.foodVarietyItemContent((UseCaseFoodVarietyCategory)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 14:
         return GoalFitCardKt.goalFitDetailItemContent((UiFastFact)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 15:
         return GoalFitSectionKt.updateGoalFitSectionPreview((CookingInsightsUiState.GoalFitUiState)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 16: {
         // Grid-item branch; the target must be a ve6.
         ve6 gridProvider = (ve6)this.target;
         Composer composer = (Composer)composerArg;
         // Unboxed once, so the bit test and the U call below use the same value.
         int changed = (Integer)changedArg;
         boolean shouldCompose;
         // shouldCompose is false only when the low two bits equal 2. For example, flags 2 or 6
         // give false, while 0, 1 or 3 give true.
         if ((changed & 3) != 2) {
            shouldCompose = true;
         } else {
            shouldCompose = false;
         }

         // U receives the lowest flag bit and shouldCompose. True runs the item content; false
         // calls X, and the content is not invoked.
         if (((ComposerImpl)composer).U(changed & 1, shouldCompose)) {
            ComposableBody sharedLambda = ComposableSingletons2.sharedLambda;
            // The returned interval supplies startIndex, and the content receives index minus
            // startIndex. For example, index 7 in an interval starting at 5 gives local index 2.
            ItemInterval interval = gridProvider.b.b.b(this.index);
            int localIndex = this.index - interval.startIndex;
            // The interval's value must be a LazyItemDescriptor2; its body gets
            // GridItemScope.INSTANCE as receiver and a fixed last argument of 6.
            Function4 body = ((LazyItemDescriptor2)interval.value).body;
            body.invoke(GridItemScope.INSTANCE, localIndex, composer, 6);
         } else {
            ((ComposerImpl)composer).X();
         }

         // Returns Unit on both paths, unlike the forwarding branches, which return their callee's
         // value.
         return Unit.INSTANCE;
      }
      case 17: {
         // List-item branch with the same flag test and index conversion as id 16; the target must
         // be an ii6.
         ii6 listProvider = (ii6)this.target;
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         boolean shouldCompose;
         if ((changed & 3) != 2) {
            shouldCompose = true;
         } else {
            shouldCompose = false;
         }

         if (((ComposerImpl)composer).U(changed & 1, shouldCompose)) {
            ComposableBody sharedLambda = ComposableSingletons2.sharedLambda;
            // The lookup goes through listProvider.b.a instead of the b.b path of id 16, so the
            // two target types are not interchangeable.
            ItemInterval interval = listProvider.b.a.b(this.index);
            // The content's receiver is listProvider.c rather than a singleton scope, and its last
            // argument is 0 where id 16 passes 6.
            int localIndex = this.index - interval.startIndex;
            ((LazyItemDescriptor)interval.value).content.invoke(listProvider.c, localIndex, composer, 0);
         } else {
            ((ComposerImpl)composer).X();
         }

         return Unit.INSTANCE;
      }
      case 18: {
         // Item branch for an ij6 target; it has the same flag test and lookup path as id 17.
         ij6 itemProvider = (ij6)this.target;
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         boolean shouldCompose;
         if ((changed & 3) != 2) {
            shouldCompose = true;
         } else {
            shouldCompose = false;
         }

         if (((ComposerImpl)composer).U(changed & 1, shouldCompose)) {
            ComposableBody sharedLambda = ComposableSingletons2.sharedLambda;
            ItemInterval interval = itemProvider.b.a.b(this.index);
            int localIndex = this.index - interval.startIndex;
            // The interval value must be an ej6; its d function gets MeasuredItemScope.INSTANCE
            // and a last argument of 6.
            Function4 itemContent = ((ej6)interval.value).d;
            itemContent.invoke(MeasuredItemScope.INSTANCE, localIndex, composer, 6);
         } else {
            ((ComposerImpl)composer).X();
         }

         return Unit.INSTANCE;
      }
      case 19:
         // Forwarding resumes for ids 19 to 26, in the same shape as ids 0 to 15.
         return ListItemContainedKt.invokePreview((ListItemContainedPreviewParameterProvider.ListItemContainedPreviewData)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 20:
         return MealItemKt.mealItemPreviewContent((UiMeal)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 21:
         return MealsScreenKt.invokeMealsScreenContentPreviewIndexed((MealsUiState)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 22:
         return ModuleItemKt.modulePreviewRecomposed((ModulItemPreviewParameterProvider.ModulItemPreviewData)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 23:
         return ModuleMetaRowKt.invokeModuleMetaRowPreview((ModulesMetaRowPreviewParameterProvider.ModulesMetaRowPreviewData)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 24:
         return ModulesItemKt.recomposeModulesItemPreview((ModuleSectionPreviewParameterProvider.ModuleSectionPreviewData)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 25:
         return NumberTextFieldKt.previewFloatTextField((NumberTextFieldPreviewProvider.NumberTextFieldPreviewData)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 26:
         return OverviewScreenKt.renderOverviewPreview((OverviewPreviewParameterProvider.OverviewPreviewData)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      case 27: {
         // Item branch for an IntervalItemProvider, the only item branch whose lookup goes through
         // named members.
         IntervalItemProvider provider = (IntervalItemProvider)this.target;
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         boolean shouldCompose;
         if ((changed & 3) != 2) {
            shouldCompose = true;
         } else {
            shouldCompose = false;
         }

         if (((ComposerImpl)composer).U(changed & 1, shouldCompose)) {
            ComposableBody sharedLambda = ComposableSingletons2.sharedLambda;
            // Here this.index selects an entry of the intervals list, and that entry's startIndex
            // is still subtracted. For example, if get(7) returns an interval starting at 5, the
            // content receives 2.
            ItemInterval interval = provider.intervalContent.getIntervals().get(this.index);
            int localIndex = this.index - interval.startIndex;
            // The interval value must be an IntervalItemContent; its content gets
            // IntervalItemScope.INSTANCE and a last argument of 0.
            Function4 content = ((IntervalItemContent)interval.value).content;
            content.invoke(IntervalItemScope.INSTANCE, localIndex, composer, 0);
         } else {
            ((ComposerImpl)composer).X();
         }

         return Unit.INSTANCE;
      }
      case 28:
         // The target is a NavControllerSnapshot, forwarded with index and flags to the
         // back-bridge function.
         return PluginManagedBackBridgeKt.reinvokePluginManagedBackBridge((NavControllerSnapshot)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      default:
         // Any id not matched above lands here, so a wrong id appears as a ClassCastException on
         // the recipe-card data cast.
         return RecipeCardKt.invokeRecipeCardPreviewAt((RecipeCardPreviewParameterProvider.RecipeCardPreviewData)this.target, this.index, (Composer)composerArg, (Integer)changedArg);
      }
   }
}
