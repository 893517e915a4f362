/*
 * Acts as one two-argument function object that routes to one of many restart lambdas of Compose
 * UI functions, chosen by classId. Each branch passes the stored arg together with the Composer
 * and int that invoke receives, and it returns whatever the chosen lambda returns. The switch
 * fixes the pairing of id and target, so anyone who builds an instance must use the id that
 * matches the intended target.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.overview.OverviewActionCardSkeletonKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.overview.OverviewListItemSkeletonKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.overview.OverviewSectionHeaderSkeletonKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingChoiceItemKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingChoiceListKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingFreeTextItemKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingInfoSectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice.MultiChoiceScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput.NumberInputScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui.ModuleDetailKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui.ModuleDetailSkeletonKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModuleSlotComponentKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModulesItemKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachTacticsKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewOptionalTextBlockKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewSectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.OverviewPhaseSectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealplan.MealPlanKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealplan.MealPlanSuggestionsKt;

import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2
{
    /**
     * Selects the branch in invoke; ids 0 to 28 map to named targets, and any other value, such as
     * 29 or a negative number, falls to the default OverviewSection lambda.
     */
    public final int classId;

    /**
     * Reaches every branch unchanged as the first argument of the chosen lambda.
     */
    public final int arg;

    /**
     * Takes arg first and classId second, which is the reverse of the field order; for example,
     * new ComposableDispatcher(5, 3) dispatches to MealsContent with arg 5.
     */
    public ComposableDispatcher(final int arg, final int classId) {
        this.classId = classId;
        this.arg = arg;
    }

    /**
     * The first argument must be a Composer and the second an Integer; a wrong type fails the
     * cast, and a null second argument fails on unboxing.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.classId) {
            // Catches every id not listed below, so an unknown id renders the OverviewSection
            // lambda instead of raising an error.
            default: {
                return OverviewSectionKt.OverviewSection$lambda$12$lambda$11((int)this.arg, (Composer)o, (int)o2);
            }
            case 28: {
                return OverviewSectionHeaderSkeletonKt.OverviewSectionHeaderSkeleton$lambda$1((int)this.arg, (Composer)o, (int)o2);
            }
            case 27: {
                return OverviewPhaseSectionKt.OverviewPhaseSection$lambda$3((int)this.arg, (Composer)o, (int)o2);
            }
            case 26: {
                // Ids 26 and 25 both target OverviewOptionalTextBlockKt but reach different
                // functions: the plain text block and the square-bullet variant.
                return OverviewOptionalTextBlockKt.OverviewTextBlock$lambda$2((int)this.arg, (Composer)o, (int)o2);
            }
            case 25: {
                return OverviewOptionalTextBlockKt.OverviewTextBlockWithSquareBulletPoint$lambda$2((int)this.arg, (Composer)o, (int)o2);
            }
            case 24: {
                return OverviewListItemSkeletonKt.OverviewListItemSkeleton$lambda$1((int)this.arg, (Composer)o, (int)o2);
            }
            case 23: {
                return OverviewListItemSkeletonKt.OverviewListItemSkeletonIconText$lambda$1((int)this.arg, (Composer)o, (int)o2);
            }
            case 22: {
                return OverviewApproachTacticsKt.OverviewTactics$lambda$6((int)this.arg, (Composer)o, (int)o2);
            }
            case 21: {
                // Ids 21 and 20 reach two different lambdas of MoodTacticDisplay.
                return OverviewApproachTacticsKt.MoodTacticDisplay$lambda$10((int)this.arg, (Composer)o, (int)o2);
            }
            case 20: {
                return OverviewApproachTacticsKt.MoodTacticDisplay$lambda$5((int)this.arg, (Composer)o, (int)o2);
            }
            case 19: {
                return OverviewActionCardSkeletonKt.OverviewActionCardSkeleton$lambda$1((int)this.arg, (Composer)o, (int)o2);
            }
            case 18: {
                return OnboardingInfoSectionKt.OnboardingInfoSection$lambda$19((int)this.arg, (Composer)o, (int)o2);
            }
            case 17: {
                return OnboardingFreeTextItemKt.OnboardingFreeTextItem$lambda$5((int)this.arg, (Composer)o, (int)o2);
            }
            case 16: {
                // Ids 16 and 15 reach two different lambdas of OnboardingChoiceList.
                return OnboardingChoiceListKt.OnboardingChoiceList$lambda$5((int)this.arg, (Composer)o, (int)o2);
            }
            case 15: {
                return OnboardingChoiceListKt.OnboardingChoiceList$lambda$3((int)this.arg, (Composer)o, (int)o2);
            }
            case 14: {
                // Ids 14 and 12 both reach OnboardingChoiceItemColumn lambdas, while ids 13 and 11
                // both reach OnboardingChoiceItemButton lambdas.
                return OnboardingChoiceItemKt.OnboardingChoiceItemColumn$lambda$2((int)this.arg, (Composer)o, (int)o2);
            }
            case 13: {
                return OnboardingChoiceItemKt.OnboardingChoiceItemButton$lambda$1((int)this.arg, (Composer)o, (int)o2);
            }
            case 12: {
                return OnboardingChoiceItemKt.OnboardingChoiceItemColumn$lambda$1((int)this.arg, (Composer)o, (int)o2);
            }
            case 11: {
                return OnboardingChoiceItemKt.OnboardingChoiceItemButton$lambda$5((int)this.arg, (Composer)o, (int)o2);
            }
            case 10: {
                return NumberInputScreenKt.NumberInputScreen$lambda$19((int)this.arg, (Composer)o, (int)o2);
            }
            case 9: {
                return MultiChoiceScreenKt.MultiChoiceScreen$lambda$13((int)this.arg, (Composer)o, (int)o2);
            }
            case 8: {
                return ModulesItemKt.ModulesItem$lambda$16((int)this.arg, (Composer)o, (int)o2);
            }
            case 7: {
                return ModuleSlotComponentKt.ModuleSlotComponent$lambda$0((int)this.arg, (Composer)o, (int)o2);
            }
            case 6: {
                return ModuleDetailSkeletonKt.ModuleDetailSkeletonContent$lambda$5((int)this.arg, (Composer)o, (int)o2);
            }
            case 5: {
                // Ids 5 and 4 both reach ModuleDetailKt, one for ModuleDetailContent and one for
                // StepDisplay.
                return ModuleDetailKt.ModuleDetailContent$lambda$6((int)this.arg, (Composer)o, (int)o2);
            }
            case 4: {
                return ModuleDetailKt.StepDisplay$lambda$3((int)this.arg, (Composer)o, (int)o2);
            }
            case 3: {
                return MealsScreenKt.MealsContent$lambda$15((int)this.arg, (Composer)o, (int)o2);
            }
            case 2: {
                return MealsScreenKt.MealCard$lambda$31((int)this.arg, (Composer)o, (int)o2);
            }
            case 1: {
                return MealPlanSuggestionsKt.MealCardSkeleton$lambda$14((int)this.arg, (Composer)o, (int)o2);
            }
            case 0: {
                return MealPlanKt.MealPlan$lambda$0$lambda$22((int)this.arg, (Composer)o, (int)o2);
            }
        }
    }
}
