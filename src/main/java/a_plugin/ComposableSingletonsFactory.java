/*
 * Hands out one of the composable-singleton callbacks as a Function0, chosen by the integer kind
 * fixed at construction. Each invoke call runs the switch again and returns whatever the selected
 * static accessor returns, so the whole kind-to-callback table lives in that one switch. Kind 4 is
 * the only case that returns Unit.INSTANCE itself instead of an accessor result.
 */
package a_plugin;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.ComposableSingletons$PopUpKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.ComposableSingletons$OnboardingChoiceItemKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.ComposableSingletons$OnboardingFreeTextItemKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice.ComposableSingletons$MultiChoiceScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput.ComposableSingletons$NumberInputScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.singlechoice.ComposableSingletons$SingleChoiceScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.ComposableSingletons$OverviewSectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.ComposableSingletons$OverviewPhaseSectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.ComposableSingletons$PhaseCompletedScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.ui.ComposableSingletons$RegenerationIndexInfoScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.ComposableSingletons$ProgramDetailsActionSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposableSingletonsFactory implements Function0 {
    /**
     * Selects the case in invoke. The numbering is positional, so renumbering cases changes the
     * callback that every existing caller receives.
     */
    public final int kind;

    /**
     * Takes only the kind and captures nothing else, so two instances built with the same kind
     * behave identically.
     */
    public ComposableSingletonsFactory(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds are grouped by source screen: 0 to 3 multi-choice, 5 to 9 number input, 10 to 14
        // onboarding items, 15 to 23 overview and phase screens, 24 to 27 pop-up and sheet
        // screens, and 28 onward single choice.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$MultiChoiceScreenKt.noOpSecondAction();
            case 1:
                return ComposableSingletons$MultiChoiceScreenKt.noOpFourthAction();
            case 2:
                return ComposableSingletons$MultiChoiceScreenKt.noOpFirstAction();
            case 3:
                return ComposableSingletons$MultiChoiceScreenKt.noOpThirdAction();
            case 4:
                FeatureFlags featureFlags = FeatureFlags.INSTANCE;
                return Unit.INSTANCE;
            case 5:
                return ComposableSingletons$NumberInputScreenKt.noOpFifthAction();
            case 6:
                return ComposableSingletons$NumberInputScreenKt.noOpFirstAction();
            case 7:
                return ComposableSingletons$NumberInputScreenKt.noOpThirdAction();
            case 8:
                return ComposableSingletons$NumberInputScreenKt.noOpSecondAction();
            case 9:
                return ComposableSingletons$NumberInputScreenKt.noOpFourthAction();
            // Kinds 10 to 13 return the choice-item callbacks, one per onboarding option, and kind
            // 14 returns the free-text item's callback.
            case 10:
                return ComposableSingletons$OnboardingChoiceItemKt.emptyRecoveringChoiceAction();
            case 11:
                return ComposableSingletons$OnboardingChoiceItemKt.emptyFeelingGoodChoiceAction();
            case 12:
                return ComposableSingletons$OnboardingChoiceItemKt.emptyMaleChoiceAction();
            case 13:
                return ComposableSingletons$OnboardingChoiceItemKt.emptyFemaleChoiceAction();
            case 14:
                return ComposableSingletons$OnboardingFreeTextItemKt.emptyFreeTextAction();
            case 15:
                return ComposableSingletons$OverviewPhaseSectionKt.noOpFirstAction();
            case 16:
                return ComposableSingletons$OverviewPhaseSectionKt.noOpSecondAction();
            // Kinds 17 to 20 all come from the overview section and cover the CTA, missing-CTA,
            // no-CTA and program-CTA variants.
            case 17:
                return ComposableSingletons$OverviewSectionKt.noOpMissingCtaCallback();
            case 18:
                return ComposableSingletons$OverviewSectionKt.noOpCtaCallback();
            case 19:
                return ComposableSingletons$OverviewSectionKt.noOpNoCtaAction();
            case 20:
                return ComposableSingletons$OverviewSectionKt.noOpProgramCta();
            case 21:
                return ComposableSingletons$PhaseCompletedScreenKt.noOpFirstAction();
            case 22:
                return ComposableSingletons$PhaseCompletedScreenKt.noOpSecondAction();
            case 23:
                return ComposableSingletons$PhaseCompletedScreenKt.noOpThirdAction();
            // Kinds 24 and 25 return the pop-up's close and stay click handlers, in that order.
            case 24:
                return ComposableSingletons$PopUpKt.onCloseClicked();
            case 25:
                return ComposableSingletons$PopUpKt.onStayClicked();
            // Kinds 26 and 27 both use an accessor named doNothing, but each comes from a
            // different screen class.
            case 26:
                return ComposableSingletons$ProgramDetailsActionSheetKt.doNothing();
            case 27:
                return ComposableSingletons$RegenerationIndexInfoScreenKt.doNothing();
            case 28:
                return ComposableSingletons$SingleChoiceScreenKt.noOpFirstAction();
            // Kind 29 lands here, and so does any unlisted value such as -1 or 30, because default
            // takes everything no case above matches.
            default:
                return ComposableSingletons$SingleChoiceScreenKt.noOpSecondAction();
        }
    }
}
