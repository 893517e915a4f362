/*
 * A single Function0 class that stands in for many screen callbacks. The kind chosen at
 * construction picks which branch invoke runs, and each branch either hands the wrapped block to a
 * screen-specific helper or calls the block itself. Branches 9, 10 and 25 run the block and return
 * Unit. Branch 22 runs it and returns Boolean.TRUE. Branch 8 treats the block as a list-producing
 * call and turns an SSLPeerUnverifiedException into an empty list. Any kind outside 0 through 28
 * falls to the default helper.
 */
package a_plugin;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.list.ListItemContainedKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealItemKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.goalfit.GoalFitSectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.screen.FlexOptionsScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen.FlexSuggestionsScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.IngredientScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.MealAnalysisScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingChoiceItemKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.freetext.FreeTextScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.legal.LegalScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice.MultiChoiceScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput.NumberInputScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingdays.FastingDaysScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.FastingTimeScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.KnowledgeContainerKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModulesItemKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation.OverviewNavHostKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachTacticsKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealitemactionsheet.MealItemActionSheetKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealplan.MealPlanKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealplan.MealPlanSuggestionsKt;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ScreenFunctionAdapter implements Function0 {
    public final Function0 block;
    /**
     * Set once in the constructor, so a given instance runs the same branch on every invoke.
     */
    public final int kind;

    public ScreenFunctionAdapter(int i, Function0 function0) {
        this.kind = i;
        this.block = function0;
    }

    @Override
    public final Object invoke() {
        // The returned object depends on the branch: a helper's result, Unit, Boolean.TRUE or a
        // List. Callers must expect the type that their kind produces.
        switch (this.kind) {
            case 0:
                return FastingDaysScreenKt.invokeItemClick(this.block);
            case 1:
                return FastingTimeScreenKt.invokeCallback(this.block);
            case 2:
                return FastingTimeScreenKt.invokeItemClick(this.block);
            case 3:
                return FlexOptionsScreenKt.invokeBackNavigation(this.block);
            case 4:
                return FlexSuggestionsScreenKt.invokeContentAction(this.block);
            case 5:
                return FlexSuggestionsScreenKt.invokeContentDismiss(this.block);
            case 6:
                return FreeTextScreenKt.invokeCallback(this.block);
            case 7:
                return GoalFitSectionKt.invokeShowAll(this.block);
            case 8:
                SafeNetworkCall.Companion companion = SafeNetworkCall.Companion;
                // The block must return a List. Any other result fails the cast with
                // ClassCastException, which is not caught here.
                try {
                    // lets the checked exception be caught around the Kotlin lambda
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    return (List) this.block.invoke();
                } catch (SSLPeerUnverifiedException unused) {
                    // Callers cannot tell this empty list apart from a block that returned no
                    // items.
                    return CollectionsKt.emptyList();
                }
            case 9:
                // Kinds 9, 10 and 25 behave the same way: they run the block for its side effect
                // and return Unit.
                this.block.invoke();
                return Unit.INSTANCE;
            case 10:
                this.block.invoke();
                return Unit.INSTANCE;
            case 11:
                return IngredientScreenKt.onBackClicked(this.block);
            case 12:
                return IngredientScreenKt.invokeDismissSheet(this.block);
            case 13:
                return KnowledgeContainerKt.invokeCallback(this.block);
            case 14:
                return LegalScreenKt.callFunction(this.block);
            case 15:
                return ListItemContainedKt.invokeClick(this.block);
            case 16:
                return MealAnalysisScreenKt.invokeOnClose(this.block);
            case 17:
                return MealItemActionSheetKt.invokeContentAction(this.block);
            case 18:
                return MealItemKt.invokeClickCallback(this.block);
            case 19:
                return MealPlanKt.invokeSuggestionDismiss(this.block);
            case 20:
                return MealPlanSuggestionsKt.invokeCallback(this.block);
            case 21:
                return MealsScreenKt.invokeMealsScreenCallback(this.block);
            case 22:
                // Unlike the Unit branches, callers of this kind receive Boolean.TRUE once the
                // block has run.
                this.block.invoke();
                return Boolean.TRUE;
            case 23:
                return ModulesItemKt.invokeShowAllClicked(this.block);
            case 24:
                return MultiChoiceScreenKt.invokeCallback(this.block);
            case 25:
                this.block.invoke();
                return Unit.INSTANCE;
            case 26:
                return NumberInputScreenKt.runCallback(this.block);
            case 27:
                return OnboardingChoiceItemKt.invokeOnClick(this.block);
            case 28:
                return OverviewApproachTacticsKt.invokeCardClick(this.block);
            // Covers kind 29 and every other unlisted value, negatives included. An unexpected
            // kind therefore routes here instead of throwing.
            default:
                return OverviewNavHostKt.invokeCallback(this.block);
        }
    }
}
