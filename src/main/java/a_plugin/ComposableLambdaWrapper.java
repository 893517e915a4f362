/*
 * Packs the arguments of one of six composable screens or sections into a single Function2, so
 * that a later call with (composer, changed) can run that composable. Each constructor stores its
 * arguments in the shared slots first to fourth, flag, changed and defaults, in an order specific
 * to its variant. invoke reads the same slots back with casts that match that order. The slot
 * order, not the constructor parameter order, must agree with the switch in invoke; a value in the
 * wrong slot fails with ClassCastException when invoke runs.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.DailyGuidanceNextStepsListKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.KnowledgeContainerKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModulesItemKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseCompletedBottomSheetData;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseCompletedScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation.ProgramsOverviewLaunchSource;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation.ProgramsOverviewNavHostKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Invokes one of several composables with captured arguments; composer and $changed come from invoke
public final class ComposableLambdaWrapper implements Function2 {

    // Selects the composable: 0=DailyGuidance, 1=Knowledge, 2=Modules,
    // 3=PhaseCompleted, 4=ProgramsOverview, otherwise TagSection
    public final int variant;

    /**
     * The four Object slots hold arguments whose types depend on variant; each branch of invoke
     * casts every slot it reads to the type that branch expects.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Object fourth;
    /**
     * Captured change and default bit masks, forwarded to the composable together with the
     * caller's own changed value.
     */
    public final int changed;
    public final int defaults;

    public ComposableLambdaWrapper(int changed, int defaults, Modifier modifier, ImageVector icon, String title,
            Function0 onClick, boolean flag) {
        // For variant 1, modifier, title, icon and onClick go into first, second, third and
        // fourth, the same order case 1 reads them.
        this.variant = 1;
        this.first = modifier;
        this.second = title;
        this.third = icon;
        this.flag = flag;
        this.fourth = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposableLambdaWrapper(PhaseCompletedBottomSheetData data, Function0 firstAction,
            Function0 secondAction, Function0 thirdAction, boolean flag, int changed, int defaults) {
        this.variant = 3;
        this.first = data;
        // The three actions go into the slots in reverse (fourth, third, second), and case 3 reads
        // them in that same order, so PhaseCompletedScreen receives firstAction, secondAction and
        // thirdAction in the order they were passed here.
        this.fourth = firstAction;
        this.third = secondAction;
        this.second = thirdAction;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposableLambdaWrapper(Object first, Object second, boolean flag, Object fourth, Object third,
            int changed, int defaults, int variant) {
        // General form with a variant chosen by the caller, used for 0 and 4; the caller must put
        // each value in the slot that the matching branch casts.
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.fourth = fourth;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposableLambdaWrapper(String tag, List items, Modifier modifier, boolean flag, Function1 onSelect,
            int changed, int defaults) {
        // Variant 5 has no case of its own and falls to the default branch, which reads tag from
        // fourth and items from first.
        this.variant = 5;
        this.fourth = tag;
        this.first = items;
        this.third = modifier;
        this.flag = flag;
        this.second = onSelect;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposableLambdaWrapper(List items, boolean flag, Function1 onSelect, Function0 onClick,
            Modifier modifier, int changed, int defaults) {
        this.variant = 2;
        this.first = items;
        this.flag = flag;
        this.second = onSelect;
        this.fourth = onClick;
        this.third = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        // Unboxing needs a non-null Integer as the second argument.
        final int callerChanged = ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                return DailyGuidanceNextStepsListKt.DailyGuidanceNextStepsList(
                        (List) first, (Function1) second, flag, (Function0) fourth,
                        (Function0) third, changed, defaults, composer, callerChanged);
            case 1:
                return KnowledgeContainerKt.KnowledgeContainer(
                        (Modifier) first, (String) second, (ImageVector) third, flag,
                        (Function0) fourth, changed, defaults, composer, callerChanged);
            case 2:
                return ModulesItemKt.ModulesItem(
                        (List) first, flag, (Function1) second, (Function0) fourth,
                        (Modifier) third, changed, defaults, composer, callerChanged);
            case 3:
                return PhaseCompletedScreenKt.PhaseCompletedScreen(
                        (PhaseCompletedBottomSheetData) first, (Function0) fourth,
                        (Function0) third, (Function0) second, flag, changed, defaults,
                        composer, callerChanged);
            case 4:
                return ProgramsOverviewNavHostKt.ProgramsOverviewNavHost(
                        (NavigationController) first, (Modifier) second, flag,
                        (ProgramsOverviewLaunchSource) fourth, (String) third,
                        changed, defaults, composer, callerChanged);
            // Variant 5 and any value without a case land here. This branch ignores callerChanged
            // and instead sets bit 0 of the captured changed before calling ChangedFlags.update.
            // It returns Unit rather than the callee's result.
            default: {
                int updated = ChangedFlags.update(changed | 1);
                LocalIdGenerator.TagSection((String) fourth, (List) first, (Modifier) third,
                        flag, (Function1) second, composer, updated, defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
