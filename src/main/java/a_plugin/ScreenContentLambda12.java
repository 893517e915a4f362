/*
 * Serves as a two-argument function that, given a Composer and an int of changed flags, draws one
 * of many preview or skeleton composables. selector picks the branch and value is forwarded to it,
 * mostly as the target's first argument. Most branches delegate to top-level functions in the
 * screen packages, while cases 4 and 5 draw inline. Case 4 nests a new instance with selector 5
 * and the same value as its content. Any selector outside 0 to 23 falls to the tactics loading
 * skeleton.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import com.evromex.android.shoppinglist.presentation.ShoppingListTabTitle;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonComponentsKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.score.ui.ScoreComposableKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.StepperListItemKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.singlechoice.SingleChoiceScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.stepper.StepperScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.success.SuccessScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriodSelectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.ui.RegenerationIndexInfoScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TacticsKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayContentKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayLoadingSkeletonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda12 implements Function2 {
    public final int selector;
    public final int value;

    /**
     * Arguments come in (value, selector) order; swapping them still compiles and picks the wrong
     * branch.
     */
    public ScreenContentLambda12(int value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object p1) {
        int selector = this.selector;
        int value = this.value;
        switch (selector) {
            case 0:
                return RegenerationIndexInfoScreenKt.regenerationIndexInfoScreenPreviewLambda(value, (Composer) obj, ((Integer) p1).intValue());
            case 1:
                return ScoreComposableKt.poorPreview(value, (Composer) obj, ((Integer) p1).intValue());
            case 2:
                return ScoreComposableKt.goodPreview(value, (Composer) obj, ((Integer) p1).intValue());
            case 3:
                return ScoreComposableKt.greatPreview(value, (Composer) obj, ((Integer) p1).intValue());
            case 4: {
                int changed = ((Integer) p1).intValue();
                int stableFlags = ShoppingListTabTitle.stableFlags;
                ComposerBackend composer = (ComposerBackend) ((Composer) obj);
                // Passes the low bit of changed and whether its low two bits differ from 2; when
                // shouldRender answers false, skipGroup skips the content.
                if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    TraceMarker traceMarker = ComposeTracing.traceMarker;
                    BrushDefaults.companion.getClass();
                    // The content is a composable lambda wrapping selector 5 with the same value,
                    // so the badge drawn in case 5 sits inside this call.
                    androidx.compose.material3.c2.a(null, null, BrushDefaults.surfaceColor, 0L, 0.0f, 0.0f, null, ComposableLambdaFactory2.create(1327552260, new ScreenContentLambda12(value, 5), composer), composer, 12583296, 123);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                int changed = ((Integer) p1).intValue();
                int stableFlags = ShoppingListTabTitle.stableFlags;
                ComposerBackend composer = (ComposerBackend) ((Composer) obj);
                if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    TraceMarker traceMarker = ComposeTracing.traceMarker;
                    int count = this.value;
                    // A positive count draws BadgeText with that count, so value 3 passes 3 to
                    // textWithPadding; zero or a negative value draws nothing. Each branch opens a
                    // group with its own key and the single endGroup closes either one, so start
                    // and end stay balanced.
                    if (count > 0) {
                        composer.startGroup(1050555526);
                        ComposableTextKt.textWithPadding("BadgeText", null, count, 384, composer, 1);
                    } else {
                        composer.startGroup(1049101502);
                    }
                    composer.endGroup(false);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 6:
                return SingleChoiceScreenKt.invokePhysicalProfileChoiceScreenPreview(value, (Composer) obj, ((Integer) p1).intValue());
            case 7:
                return SkeletonComponentsKt.skeletonTextLinesPreviewLambda(value, (Composer) obj, ((Integer) p1).intValue());
            case 8:
                return SkeletonComponentsKt.skeletonBoxPreviewLambda(value, (Composer) obj, ((Integer) p1).intValue());
            case 9:
                ((Integer) p1).intValue();
                androidx.compose.material3.b2.d((Composer) obj, ChangedBits.update(value | 1));
                return Unit.INSTANCE;
            case 10:
                return StepperListItemKt.invokeStepperListItemNoDescriptionPreview(value, (Composer) obj, ((Integer) p1).intValue());
            case 11:
                return StepperListItemKt.invokeStepperListItemPreview(value, (Composer) obj, ((Integer) p1).intValue());
            case 12:
                return StepperScreenKt.invokeStepperScreenPreview(value, (Composer) obj, ((Integer) p1).intValue());
            case 13:
                return SuccessScreenKt.successScreenPreviewLambda(value, (Composer) obj, ((Integer) p1).intValue());
            case 14:
                return TacticsKt.renderEmptyStatePreview(value, (Composer) obj, ((Integer) p1).intValue());
            case 15:
                return TimePeriodSelectionKt.invokePreview(value, (Composer) obj, ((Integer) p1).intValue());
            case 16:
                return TodayContentKt.behaviourTacticPreviewLambda(value, (Composer) obj, ((Integer) p1).intValue());
            case 17:
                return TodayContentKt.fastingDayEmptyStatePreviewLambda(value, (Composer) obj, ((Integer) p1).intValue());
            case 18:
                return TodayContentKt.nonFastingDayPreviewLambda(value, (Composer) obj, ((Integer) p1).intValue());
            case 19:
                return TodayContentKt.addMealTimeSheetPreviewLambda(value, (Composer) obj, ((Integer) p1).intValue());
            case 20:
                return TodayLoadingSkeletonKt.invokeTodayPageLoadingSkeleton(value, (Composer) obj, ((Integer) p1).intValue());
            case 21:
                return TodayLoadingSkeletonKt.invokeMealPlanRowLoadingSkeleton(value, (Composer) obj, ((Integer) p1).intValue());
            case 22:
                return TodayLoadingSkeletonKt.invokeTodayPageLoadingSkeletonPreview(value, (Composer) obj, ((Integer) p1).intValue());
            case 23:
                return TodayLoadingSkeletonKt.invokeMealPlanLoadingSkeleton(value, (Composer) obj, ((Integer) p1).intValue());
            // Selector 24, or any value outside 0 to 23 including negatives, ends here.
            default:
                return TodayLoadingSkeletonKt.invokeTacticsLoadingSkeleton(value, (Composer) obj, ((Integer) p1).intValue());
        }
    }
}
