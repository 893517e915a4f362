/*
 * Maps an integer id, fixed at construction, to one of the shared composable lambdas exposed by
 * the screen singleton classes, so one Function0 class serves many deferred lookups. Each invoke()
 * call repeats the getter call instead of caching its result. Ids 0 through 28 each select one
 * getter, and every other value, negative ones included, falls through to the default branch.
 */
package a_plugin;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.ComposableSingletons$MealAnalysisPhotoSectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.ComposableSingletons$MealAnalysisScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.ComposableSingletons$MealAnalysisTopBarKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation.ComposableSingletons$MealAnalysisLinkKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.tips.ComposableSingletons$MealAnalysisTipsScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.legal.ComposableSingletons$LegalScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice.ComposableSingletons$MultiChoiceScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.composables.ComposableSingletons$KnowledgeNuggetScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.ComposableSingletons$KnowledgeContainerKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ComposableSingletons$ModulesItemKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealitemactionsheet.ComposableSingletons$MealItemActionSheetKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealplan.ComposableSingletons$MealPlanSuggestionsKt;

import kotlin.jvm.functions.Function0;

public final class ComposableLambdaFactory implements Function0 {
    /**
     * Selects the branch in invoke(). Because it is final, one instance always returns the result
     * of the same getter.
     */
    public final int id;

    public ComposableLambdaFactory(int i) {
        id = i;
    }

    @Override
    public final Object invoke() {
        // Cases are grouped by screen class, but within a class the lambda numbers follow no
        // ascending order. For example, id 13 returns getLambda10 and id 14 returns getLambda8, so
        // read the getter rather than inferring it from the id.
        switch (id) {
            case 0:
                return ComposableSingletons$KnowledgeContainerKt.getLambda2();
            // Ids 1 to 3 read the knowledge nugget screen lambdas 1, 2 and 10.
            case 1:
                return ComposableSingletons$KnowledgeNuggetScreenKt.getLambda1();
            case 2:
                return ComposableSingletons$KnowledgeNuggetScreenKt.getLambda2();
            case 3:
                return ComposableSingletons$KnowledgeNuggetScreenKt.getLambda10();
            // Ids 4 to 7 read the legal screen lambdas 2, 3, 4 and 6. Lambda 5 has no id here.
            case 4:
                return ComposableSingletons$LegalScreenKt.getLambda2();
            case 5:
                return ComposableSingletons$LegalScreenKt.getLambda3();
            case 6:
                return ComposableSingletons$LegalScreenKt.getLambda4();
            case 7:
                return ComposableSingletons$LegalScreenKt.getLambda6();
            case 8:
                return ComposableSingletons$MealAnalysisLinkKt.getLambda1();
            // Ids 9 and 10 take the photo section lambdas in reverse order, 3 then 1.
            case 9:
                return ComposableSingletons$MealAnalysisPhotoSectionKt.getLambda3();
            case 10:
                return ComposableSingletons$MealAnalysisPhotoSectionKt.getLambda1();
            // Ids 11 to 21 all come from the meal analysis screen and cover its lambdas 1 to 11
            // once each, in mixed order.
            case 11:
                return ComposableSingletons$MealAnalysisScreenKt.getLambda1();
            case 12:
                return ComposableSingletons$MealAnalysisScreenKt.getLambda7();
            case 13:
                return ComposableSingletons$MealAnalysisScreenKt.getLambda10();
            case 14:
                return ComposableSingletons$MealAnalysisScreenKt.getLambda8();
            case 15:
                return ComposableSingletons$MealAnalysisScreenKt.getLambda5();
            case 16:
                return ComposableSingletons$MealAnalysisScreenKt.getLambda11();
            case 17:
                return ComposableSingletons$MealAnalysisScreenKt.getLambda2();
            case 18:
                return ComposableSingletons$MealAnalysisScreenKt.getLambda3();
            case 19:
                return ComposableSingletons$MealAnalysisScreenKt.getLambda4();
            case 20:
                return ComposableSingletons$MealAnalysisScreenKt.getLambda6();
            case 21:
                return ComposableSingletons$MealAnalysisScreenKt.getLambda9();
            // Ids 22 to 24 each read lambda 1 of the tips, top bar and action sheet classes.
            case 22:
                return ComposableSingletons$MealAnalysisTipsScreenKt.getLambda1();
            case 23:
                return ComposableSingletons$MealAnalysisTopBarKt.getLambda1();
            case 24:
                return ComposableSingletons$MealItemActionSheetKt.getLambda1();
            // Ids 25 to 27 read the meal plan suggestion lambdas 1, 12 and 2.
            case 25:
                return ComposableSingletons$MealPlanSuggestionsKt.getLambda1();
            case 26:
                return ComposableSingletons$MealPlanSuggestionsKt.getLambda12();
            case 27:
                return ComposableSingletons$MealPlanSuggestionsKt.getLambda2();
            case 28:
                return ComposableSingletons$ModulesItemKt.getLambda1();
            // Reached by id 29 and by any id outside 0 to 28. An unexpected id therefore yields
            // the multi-choice screen lambda rather than throwing.
            default:
                return ComposableSingletons$MultiChoiceScreenKt.getLambda1();
        }
    }
}
