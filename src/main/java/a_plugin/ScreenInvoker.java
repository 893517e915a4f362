/*
 * Acts as a two-argument function object that forwards its stored list and key, plus a Composer
 * and an Integer value, to one of five rendering functions. The constructor's argument order
 * differs from field order: the second argument becomes key and the third selects the target, so
 * new ScreenInvoker(items, 7, 2) calls knowledgeNuggetsContent with key 7.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.cookedmeals.CookedMealsSectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.tips.MealAnalysisTipsScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.KnowledgeContainerKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.tactics.foodvariety.FoodVarietyKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

// Dispatches to one of several composable list renderers, chosen by screenIndex.
public final class ScreenInvoker implements Function2 {
    public final int screenIndex;
    public final List items;
    public final int key;

    public ScreenInvoker(List list, int i, int i2) {
        this.screenIndex = i2;
        this.items = list;
        this.key = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Cases 0 to 3 each map to one function, and any other value, including negatives or 4 and
        // above, goes to renderTipsList. Both arguments are cast unchecked, so a non-Composer or
        // non-Integer argument throws ClassCastException.
        switch (this.screenIndex) {
            case 0:
                return CookedMealsSectionKt.cookedMealsWeekItemContent(this.items, this.key, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return FoodVarietyKt.foodVarietyListContent(this.items, this.key, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return KnowledgeContainerKt.knowledgeNuggetsContent(this.items, this.key, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return KnowledgeContainerKt.knowledgeNuggetsList(this.items, this.key, (Composer) composer, ((Integer) changed).intValue());
            default:
                return MealAnalysisTipsScreenKt.renderTipsList(this.items, this.key, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
