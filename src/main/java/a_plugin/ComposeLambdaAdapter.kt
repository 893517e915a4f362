/*
 * Dispatches a single three-argument function object to one of many composable bodies, chosen by
 * the integer kind fixed at construction. For most kinds it casts the first argument to the
 * receiver that kind expects, the second to a Composer and the third to an Int, then returns what
 * the matching content extension returns. Kinds 12, 27, 28 and every unlisted value handle their
 * arguments inline and return Unit. Because all arguments are untyped, pairing a kind with the
 * wrong argument types fails only at run time with a cast exception.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import com.garrorio.mobile.plugin.mg.development.settings.MyGoalsDevSettingsRoute
import com.garrorio.mobile.plugin.mg.development.settings.routeContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsDailyGuidanceDemoRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsDashboardRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsDemoRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsFlexOptionsRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsGoalFitDemoRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsMealAnalysisRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsOnboardingRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsOverviewRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsProgramsRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsRegenerationIndexDemoRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsTodayDemoRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.dailyGuidanceDemoContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.dashboardContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.demoContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.flexOptionsContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.goalFitDemoContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.mealAnalysisContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.onboardingContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.overviewContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.programsContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.regenerationIndexDemoContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.todayDemoContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.composeScaffoldContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.renderContinuePhaseCardDisabled
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.renderContinuePhaseCardEnabled
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.renderContinuePhaseCardFallback
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.renderContinuePhaseCardPrimary
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.renderContinuePhaseCardSecondary
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.renderContinuePhaseCardTertiary
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.renderGoalAchievedPhaseCard
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.renderIntroPhaseCard
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.previewContinueCardInContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.previewEmptyContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.renderPlaceholder
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.renderStatusBadge
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ui.boxWithConstraintsContent
import java.time.LocalDate
import kotlin.jvm.functions.Function3

/**
 * kind is read on every invoke; 0 through 28 each have a case, and any other value, including a
 * negative one, takes the else branch.
 */
public class ComposeLambdaAdapter(
    public val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Kinds 0 to 11 each pair one route type with its own content extension, using the
            // route object as receiver and passing the Composer and Int through unchanged.
            0 -> return (p1 as MyGoalsDevSettingsRoute).routeContent(p2 as Composer, p3 as Int)
            1 -> return (p1 as MyGoalsDailyGuidanceDemoRoute).dailyGuidanceDemoContent(p2 as Composer, p3 as Int)
            2 -> return (p1 as MyGoalsTodayDemoRoute).todayDemoContent(p2 as Composer, p3 as Int)
            3 -> return (p1 as MyGoalsDashboardRoute).dashboardContent(p2 as Composer, p3 as Int)
            4 -> return (p1 as MyGoalsRegenerationIndexDemoRoute).regenerationIndexDemoContent(p2 as Composer, p3 as Int)
            5 -> return (p1 as MyGoalsOverviewRoute).overviewContent(p2 as Composer, p3 as Int)
            6 -> return (p1 as MyGoalsProgramsRoute).programsContent(p2 as Composer, p3 as Int)
            7 -> return (p1 as MyGoalsMealAnalysisRoute).mealAnalysisContent(p2 as Composer, p3 as Int)
            8 -> return (p1 as MyGoalsFlexOptionsRoute).flexOptionsContent(p2 as Composer, p3 as Int)
            9 -> return (p1 as MyGoalsOnboardingRoute).onboardingContent(p2 as Composer, p3 as Int)
            10 -> return (p1 as MyGoalsDemoRoute).demoContent(p2 as Composer, p3 as Int)
            11 -> return (p1 as MyGoalsGoalFitDemoRoute).goalFitDemoContent(p2 as Composer, p3 as Int)
            // Here the arguments are a recipe UI state, a date and a view model instead of a
            // receiver, Composer and Int.
            12 -> {
                // All three arguments are ignored.
                p1 as DailyPlanRecipeUIState
                // The casts still run, so arguments of other types throw instead of reaching the
                // Unit return.
                p2 as LocalDate
                p3 as RecipePrivilegesViewModel
                return Unit
            }
            // Kinds 13 to 23 all take a CardScope receiver and differ only in the extension they
            // call: two container previews and the various phase cards.
            13 -> return (p1 as CardScope).composeScaffoldContent(p2 as Composer, p3 as Int)
            14 -> return (p1 as CardScope).previewContinueCardInContainer(p2 as Composer, p3 as Int)
            15 -> return (p1 as CardScope).previewEmptyContainer(p2 as Composer, p3 as Int)
            16 -> return (p1 as CardScope).renderIntroPhaseCard(p2 as Composer, p3 as Int)
            17 -> return (p1 as CardScope).renderContinuePhaseCardTertiary(p2 as Composer, p3 as Int)
            18 -> return (p1 as CardScope).renderContinuePhaseCardFallback(p2 as Composer, p3 as Int)
            19 -> return (p1 as CardScope).renderContinuePhaseCardPrimary(p2 as Composer, p3 as Int)
            20 -> return (p1 as CardScope).renderContinuePhaseCardEnabled(p2 as Composer, p3 as Int)
            21 -> return (p1 as CardScope).renderContinuePhaseCardSecondary(p2 as Composer, p3 as Int)
            22 -> return (p1 as CardScope).renderGoalAchievedPhaseCard(p2 as Composer, p3 as Int)
            23 -> return (p1 as CardScope).renderContinuePhaseCardDisabled(p2 as Composer, p3 as Int)
            // This kind alone uses a Program model as receiver, so p1 must be a program rather
            // than a scope.
            24 -> return (p1 as Program).renderStatusBadge(p2 as Composer, p3 as Int)
            // Kinds 25 and 26 share the ConstraintsBoxScope receiver.
            25 -> return (p1 as ConstraintsBoxScope).renderPlaceholder(p2 as Composer, p3 as Int)
            26 -> return (p1 as ConstraintsBoxScope).boxWithConstraintsContent(p2 as Composer, p3 as Int)
            27 -> {
                p1 as ButtonContentScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // shouldExecute and skipToGroupEnd are called on SlotComposer, so a Composer of
                // any other class throws here.
                val slotComposer = composer as SlotComposer
                // Skips recomposition when the inputs did not change.
                if (slotComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Draws a fixed label with every optional parameter left at null, zero or
                    // false; the final integer arguments are constants and do not depend on
                    // changed.
                    TextComposables.text("Run animation", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, slotComposer, 6, 0, 262142)
                } else {
                    // Reached only when shouldExecute returns false, so the label is not emitted
                    // on this pass.
                    slotComposer.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                // The modifier is compared only when the mask-6 bits of changed are clear, adding
                // 4 if it changed and 2 if not. For example, changed = 16 with the same modifier
                // gives dirty = 18, while changed = 2 stays 2 without any comparison.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as SlotComposer).changed(modifier)) 4 else 2) else changed
                val slotComposer = composer as SlotComposer
                // This check uses dirty, not changed: dirty = 18 gives 18 and 0x13 = 18, so the
                // second argument is false, while dirty = 4 gives true. When it runs, two
                // identical rows are emitted with the same modifier and the four
                // PlaceholderSingletons slots, each passed the mask-0xe bits of dirty ORed with
                // 0x6db0.
                if (slotComposer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                    (0 until 2).forEach { _ ->
                        PlaceholderLayout.placeholderRow(
                            modifier,
                            PlaceholderSingletons.firstSlot,
                            PlaceholderSingletons.secondSlot,
                            PlaceholderSingletons.thirdSlot,
                            PlaceholderSingletons.fourthSlot,
                            slotComposer,
                            (dirty and 0xe) or 0x6db0,
                        )
                    }
                } else {
                    // Skips both rows together, so no partial output is produced when
                    // shouldExecute is false.
                    slotComposer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // p1 must still be a Modifier even though nothing reads it, so a wrong type throws
                // even on the empty path.
                p1 as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                val slotComposer = composer as SlotComposer
                // Nothing is drawn; only the skip path reaches the composer.
                if (!slotComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    slotComposer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
