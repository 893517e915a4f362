/*
 * Routes one Compose content lambda to one of 30 branches, chosen by the index fixed at
 * construction. invoke(composer, flags) switches on that index. Most cases delegate to a function
 * on one of the ComposableSingletons classes and return that function's result. Cases 5, 6, 7 and
 * 15 inline their own body instead. Each inline body derives two values from the flags and asks
 * RuntimeComposer.shouldExecute whether to run. If it gets false, it calls skipToGroupEnd. Every
 * inline body returns Unit.INSTANCE.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.image.ComposableSingletons$ImageGradientKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.ComposableSingletons$MealItemKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.composables.ComposableSingletons$IconLoadingSkeletonKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.card.ui.ComposableSingletons$GoalFitCardKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.ComposableSingletons$MealAnalysisAnalyzingOverlayKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.ComposableSingletons$MealAnalysisPhotoSectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.ComposableSingletons$MealAnalysisScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.ComposableSingletons$MealAnalysisTopBarKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation.ComposableSingletons$MealAnalysisLinkKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.tips.ComposableSingletons$MealAnalysisTipsScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.legal.ComposableSingletons$LegalScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.composables.ComposableSingletons$KnowledgeNuggetScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.ComposableSingletons$KnowledgeContainerKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart.ComposableSingletons$LineChartKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealitemactionsheet.ComposableSingletons$MealItemActionSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaDispatcher implements Function2 {
    //region PROPERTIES
    public final int index;
    //endregion PROPERTIES

    //region FUNCTIONS
    public ComposableLambdaDispatcher(final int i) {
        // The index is not range-checked here; any value outside 0 to 28 reaches the default
        // branch.
        this.index = i;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int index = this.index;
        switch (index) {
            // Delegating cases cast the Composer and the Integer, hand both on unchanged and
            // return whatever the target returns; an argument of the wrong type throws
            // ClassCastException.
            case 0:
                return ComposableSingletons$GoalFitCardKt.composeLightDaysGoalFitCard((Composer) o, (Integer) o2);
            case 1:
                return ComposableSingletons$GoalFitCardKt.composeCollapsedEmptyGoalFitCard((Composer) o, (Integer) o2);
            case 2:
                return ComposableSingletons$GoalFitCardKt.composeEmptyGoalFitCard((Composer) o, (Integer) o2);
            case 3:
                return ComposableSingletons$IconLoadingSkeletonKt.iconLoadingSkeletonContent((Composer) o, (Integer) o2);
            case 4:
                return ComposableSingletons$ImageGradientKt.gradientContent((Composer) o, (Integer) o2);
            case 5: {
                final Composer composer = (Composer) o;
                // Unboxing the flags throws NullPointerException when the second argument is null.
                final int intValue = (Integer) o2;
                final IngredientsSingletons singletons = IngredientsSingletons.INSTANCE;
                // Skip the group when nothing changed since the last composition.
                final boolean changed = (intValue & 3) != 2;
                // Example: flags 2 give changed false and skipFlag 0; flags 3 give changed true
                // and skipFlag 1; flags 6 give changed false and skipFlag 0. Both values go to
                // shouldExecute.
                final int skipFlag = intValue & 1;
                // The Composer must be a RuntimeComposer; any other implementation makes this cast
                // throw ClassCastException.
                final RuntimeComposer runtime = (RuntimeComposer) composer;
                if (runtime.shouldExecute(skipFlag, changed)) {
                    final TraceMarker traceMarker = ComposerTraces.TRACE_MARKER;
                    // The label string, typography and content colour are all read through the
                    // same runtime, so the text follows the current theme and resources of this
                    // composition.
                    TextComposables.text(null,
                            StringResources.get(runtime, com.garrorio.evromex.R.string.tmde_recipe_label_ingredients), null,
                            TypographyTheme.current(runtime).labelStyle, ColorTheme.current(runtime).content.primary, 0, 0,
                            null, 0L, null, 0, false, null, false, runtime, 0, 0, 131045);
                } else {
                    // Instead of emitting the text, the composer moves to the end of the current
                    // group.
                    runtime.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same flag handling and RuntimeComposer cast as case 5.
            case 6: {
                final Composer composer = (Composer) o;
                final int intValue = (Integer) o2;
                final IngredientsSingletons singletons = IngredientsSingletons.INSTANCE;
                final boolean changed = (intValue & 3) != 2;
                final int skipFlag = intValue & 1;
                final RuntimeComposer runtime = (RuntimeComposer) composer;
                if (runtime.shouldExecute(skipFlag, changed)) {
                    final TraceMarker traceMarker = ComposerTraces.TRACE_MARKER;
                } else {
                    runtime.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same flag handling as case 5; when the group runs, a progress indicator is placed on
            // ModifierDefaults.DEFAULT.
            case 7: {
                final Composer composer = (Composer) o;
                final int intValue = (Integer) o2;
                final IngredientsSingletons singletons = IngredientsSingletons.INSTANCE;
                final boolean changed = (intValue & 3) != 2;
                final int skipFlag = intValue & 1;
                final RuntimeComposer runtime = (RuntimeComposer) composer;
                if (runtime.shouldExecute(skipFlag, changed)) {
                    final TraceMarker traceMarker = ComposerTraces.TRACE_MARKER;
                    ProgressIndicators.indicator(ModifierDefaults.DEFAULT, false, null, 0.0F, 0.0F, runtime, 48, 28);
                } else {
                    runtime.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8:
                return ComposableSingletons$KnowledgeContainerKt.knowledgeNuggetQuizPreview((Composer) o, (Integer) o2);
            case 9:
                return ComposableSingletons$KnowledgeNuggetScreenKt.errorStateContent((Composer) o, (Integer) o2);
            case 10:
                return ComposableSingletons$KnowledgeNuggetScreenKt.progressErrorStateContent((Composer) o, (Integer) o2);
            case 11:
                return ComposableSingletons$KnowledgeNuggetScreenKt.loadingStateContent((Composer) o, (Integer) o2);
            case 12:
                return ComposableSingletons$LegalScreenKt.renderLegalScreen((Composer) o, (Integer) o2);
            case 13:
                return ComposableSingletons$LineChartKt.renderLineChartPreviewQuarterSpacing((Composer) o, (Integer) o2);
            case 14:
                return ComposableSingletons$LineChartKt.renderLineChartPreviewTwoSpacing((Composer) o, (Integer) o2);
            // Same flag handling as case 5; when the group runs, it shows the ic_menu_context
            // vector, loaded through the runtime. The vector is paired with the menu
            // navigation-link string and tinted with the theme's primary content colour.
            case 15: {
                final Composer composer = (Composer) o;
                final int intValue = (Integer) o2;
                final MenuIconSingletons singletons = MenuIconSingletons.INSTANCE;
                final boolean changed = (intValue & 3) != 2;
                final int skipFlag = intValue & 1;
                final RuntimeComposer runtime = (RuntimeComposer) composer;
                if (runtime.shouldExecute(skipFlag, changed)) {
                    final TraceMarker traceMarker = ComposerTraces.TRACE_MARKER;
                    final ImageVector.b companion = ImageVector.k;
                    IconComposables.icon(VectorResources.load(com.garrorio.evromex.R.drawable.ic_menu_context, runtime, 6),
                            StringResources.get(runtime, com.garrorio.evromex.R.string.tmde_system_navigation_link_menu), null,
                            ColorTheme.current(runtime).content.primary, runtime, 0, 4);
                } else {
                    runtime.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16:
                return ComposableSingletons$MealAnalysisAnalyzingOverlayKt.overlayPreview((Composer) o, (Integer) o2);
            case 17:
                return ComposableSingletons$MealAnalysisLinkKt.content((Composer) o, (Integer) o2);
            case 18:
                return ComposableSingletons$MealAnalysisPhotoSectionKt.photoSectionDefault((Composer) o, (Integer) o2);
            case 19:
                return ComposableSingletons$MealAnalysisPhotoSectionKt.photoSectionSample((Composer) o, (Integer) o2);
            case 20:
                return ComposableSingletons$MealAnalysisScreenKt.photoSourceSheetPreview((Composer) o, (Integer) o2);
            case 21:
                return ComposableSingletons$MealAnalysisScreenKt.scaffoldContent((Composer) o, (Integer) o2);
            case 22:
                return ComposableSingletons$MealAnalysisScreenKt.emptyScreenPreview((Composer) o, (Integer) o2);
            case 23:
                return ComposableSingletons$MealAnalysisScreenKt.populatedScreenPreview((Composer) o, (Integer) o2);
            case 24:
                return ComposableSingletons$MealAnalysisTipsScreenKt.screenContent((Composer) o, (Integer) o2);
            case 25:
                return ComposableSingletons$MealAnalysisTopBarKt.infoIconContent((Composer) o, (Integer) o2);
            case 26:
                return ComposableSingletons$MealAnalysisTopBarKt.topBarPreview((Composer) o, (Integer) o2);
            case 27:
                return ComposableSingletons$MealItemActionSheetKt.MealItemActionSheetPreview((Composer) o, (Integer) o2);
            case 28:
                return ComposableSingletons$MealItemActionSheetKt.MealItemActionContentPreview((Composer) o, (Integer) o2);
            // Any index other than 0 to 28, including a negative one, calls
            // ComposableSingletons$MealItemKt.contextMenuIcon.
            default:
                return ComposableSingletons$MealItemKt.contextMenuIcon((Composer) o, (Integer) o2);
        }
    }
    //endregion FUNCTIONS
}
