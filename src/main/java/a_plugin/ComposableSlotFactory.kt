/*
 * Runs one of many composable bodies from a single Function3 class, chosen by the slot number
 * fixed at construction. invoke receives a receiver, a Composer and an Int of change flags as
 * Any?, casts them for the chosen slot, and then either runs the body or calls skipToGroupEnd.
 * Slots 0 to 5 read the navigator from NavigatorLocals.localNavigator and hand a screen content
 * object to CoreRouteScreens or ScreenContainer. Slot 11 builds a three-tab TabBar. Most other
 * slots forward their three arguments to a function on a ComposableSingletons object.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.garrorio.mobile.core.interfaces.navigation2.`ComposableSingletons$CorePluginRouteCollectionKt$lambda$1662108442$1$1$1`
import com.garrorio.mobile.core.interfaces.navigation2.NavigatorScreenContent
import com.garrorio.mobile.core.interfaces.navigation2.TopicDetailsScreenContent
import com.garrorio.mobile.core.interfaces.navigation2.routes.communication.CoreCommunicationTopicDetailsRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.`ComposableSingletons$DemoTopBarKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input.`ComposableSingletons$DateSelectDialogKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.list.`ComposableSingletons$ListItemContainedKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.`ComposableSingletons$DashboardScreenKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.foodbalance.`ComposableSingletons$FoodBalanceSectionKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.`ComposableSingletons$MealsScreenKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.`ComposableSingletons$MealAnalysisPhotoSectionKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.`ComposableSingletons$MealAnalysisScreenKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.`ComposableSingletons$MealAnalysisTopBarKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.`ComposableSingletons$DishIdentificationResultKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.tips.`ComposableSingletons$MealAnalysisTipsScreenKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.`ComposableSingletons$FastingTimeScreenKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.`ComposableSingletons$KnowledgeContainerKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.tactics.foodvariety.`ComposableSingletons$FoodVarietyKt`
import com.garrorio.uicomponents.android.fsb.compose.TabBar

/**
 * slot is the only state, so the same instance always takes the same branch.
 */
class ComposableSlotFactory(val slot: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Arguments arrive untyped and each branch casts them, so a receiver, composer or flag of the
     * wrong type throws ClassCastException inside that branch. Slots 0 to 4 and 9 to 11 never read
     * receiver.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // This is the sentinel that rememberedValue returns when nothing is stored yet; it is
        // compared by identity below.
        val empty = ComposerConstants.EMPTY
        // The when lists 0 to 28 explicitly. Every other value, e.g. 29 or −1, falls to the
        // MealsScreen function in else.
        return when (slot) {
            0 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                // shouldExecute receives bit 0 of flags and whether (flags and 0x11) differs from
                // 16. Flags 16 give false, while 17 or 0 give true, so false comes only from bit
                // 0x10 set with bit 0 clear. The same test is used in slots 1 to 4 and 9 to 11.
                val runtime = composer as RuntimeComposer
                // The body only runs when the composer reports changed input or a forced run
                if (runtime.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The navigator is read from the composition local on every run, so a
                    // different navigator is seen on the next run.
                    val navigator = runtime.consume(NavigatorLocals.localNavigator) as RouteNavigator
                    val changed = runtime.changed(navigator)
                    var remembered = runtime.rememberedValue()
                    // The lambda object is rebuilt only when the navigator changed or nothing is
                    // stored yet. Otherwise the stored one is reused, e.g. two runs with the same
                    // navigator share one instance.
                    if (changed || remembered === empty) {
                        remembered = `ComposableSingletons$CorePluginRouteCollectionKt$lambda$1662108442$1$1$1`(navigator)
                        runtime.updateRememberedValue(remembered)
                    }
                    CoreRouteScreens.entryScreen(
                        remembered as `ComposableSingletons$CorePluginRouteCollectionKt$lambda$1662108442$1$1$1`,
                        runtime,
                        0
                    )
                } else {
                    runtime.skipToGroupEnd()
                }
                Unit
            }
            // Slots 1 to 4 differ only by the key given to rememberLambda and the index given to
            // NavigatorScreenContent. Slot 1 uses index 0, slot 2 uses 2, slot 3 uses 3 and slot 4
            // uses 1. Each passes 6 as the last argument to ScreenContainer.show.
            1 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                val runtime = composer as RuntimeComposer
                if (runtime.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val navigator = runtime.consume(NavigatorLocals.localNavigator) as RouteNavigator
                    // The screen content is wrapped by rememberLambda under a fixed key that is
                    // distinct for each slot, with the current navigator captured in it.
                    ScreenContainer.show(
                        ComposableLambdas.rememberLambda(1352572576, NavigatorScreenContent(navigator, 0), runtime),
                        runtime,
                        6
                    )
                } else {
                    runtime.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                val runtime = composer as RuntimeComposer
                if (runtime.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val navigator = runtime.consume(NavigatorLocals.localNavigator) as RouteNavigator
                    ScreenContainer.show(
                        ComposableLambdas.rememberLambda(-1259449429, NavigatorScreenContent(navigator, 2), runtime),
                        runtime,
                        6
                    )
                } else {
                    runtime.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                val runtime = composer as RuntimeComposer
                if (runtime.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val navigator = runtime.consume(NavigatorLocals.localNavigator) as RouteNavigator
                    ScreenContainer.show(
                        ComposableLambdas.rememberLambda(1832497569, NavigatorScreenContent(navigator, 3), runtime),
                        runtime,
                        6
                    )
                } else {
                    runtime.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                val runtime = composer as RuntimeComposer
                if (runtime.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val navigator = runtime.consume(NavigatorLocals.localNavigator) as RouteNavigator
                    ScreenContainer.show(
                        ComposableLambdas.rememberLambda(1024934272, NavigatorScreenContent(navigator, 1), runtime),
                        runtime,
                        6
                    )
                } else {
                    runtime.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                // This is the only navigator slot that reads receiver, which must be a
                // CoreCommunicationTopicDetailsRoute.
                val route = receiver as CoreCommunicationTopicDetailsRoute
                val composer = composerArg as Composer
                var flags = changedArg as Int
                // When neither bit 2 nor bit 4 of flags is set, the composer is asked whether the
                // route changed. A changed route adds 4; an unchanged one adds 2.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as RuntimeComposer).changed(route)) 4 else 2)
                }
                val runtime = composer as RuntimeComposer
                // This mask also includes bit 2, so skipping needs 0x10 and 2 set with bit 0
                // clear. Flags 18 skip. Flags 20 (route changed) give 20 and 0x13 = 16, so the
                // body runs.
                if (runtime.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    val navigator = runtime.consume(NavigatorLocals.localNavigator) as RouteNavigator
                    ScreenContainer.show(
                        ComposableLambdas.rememberLambda(-781703512, TopicDetailsScreenContent(route, navigator), runtime),
                        runtime,
                        6
                    )
                } else {
                    runtime.skipToGroupEnd()
                }
                Unit
            }
            // Slots 6, 7, 8, 12, 13 and 15 to 28 pass receiver, composer and flags on unchanged.
            // The receiver's required type depends on the target, e.g. ColumnSlotScope here.
            6 -> `ComposableSingletons$DashboardScreenKt`.b(receiver as ColumnSlotScope, composerArg as Composer, changedArg as Int)
            7 -> `ComposableSingletons$DateSelectDialogKt`.b(receiver as RowSlotScope, composerArg as Composer, changedArg as Int)
            8 -> `ComposableSingletons$DateSelectDialogKt`.a(receiver as RowSlotScope, composerArg as Composer, changedArg as Int)
            9 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                val runtime = composer as RuntimeComposer
                // Slots 9 and 10 place nothing themselves when shouldExecute is true, and call
                // skipToGroupEnd only when it is false.
                if (!runtime.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    runtime.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                val runtime = composer as RuntimeComposer
                if (!runtime.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    runtime.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                val runtime = composer as RuntimeComposer
                if (runtime.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The three tabs differ only by their label text, and index 0 is passed as the
                    // selected position to TabBar.render.
                    val list = listOf(
                        TabItem("Tab 1", null, null, null, false, null, 62, null),
                        TabItem("Tab 2", null, null, null, false, null, 62, null),
                        TabItem("Tab 3", null, null, null, false, null, 62, null)
                    )
                    val style = TabBarStyle.AttachedToTopAppBar
                    // The color is read from AppTheme.current on every run, so the background
                    // follows the current theme colors.
                    val color = AppTheme.current(runtime).colors.backgroundColor
                    val shape = BasicShapes.rectangle
                    val modifier = ModifierBackgrounds.background(ModifierRoot.empty, color, shape)
                    var remembered = runtime.rememberedValue()
                    // SlotCallbacks(20) is created only when nothing is stored and is reused
                    // afterwards. Unlike slot 0, no input is checked before reuse.
                    if (remembered === empty) {
                        remembered = SlotCallbacks(20)
                        runtime.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    TabBar.render(
                        list,
                        0,
                        remembered as (Int) -> Unit,
                        modifier,
                        style,
                        null,
                        runtime,
                        25014,
                        224
                    )
                } else {
                    runtime.skipToGroupEnd()
                }
                Unit
            }
            12 -> `ComposableSingletons$DemoTopBarKt`.a(receiver as RowSlotScope, composerArg as Composer, changedArg as Int)
            13 -> `ComposableSingletons$DishIdentificationResultKt`.l(receiver as ItemSlotScope, composerArg as Composer, changedArg as Int)
            14 -> {
                // Only bits 1 to 3 of flags (mask 0xe) are passed on, e.g. 0x17 becomes 6. The
                // receiver goes through as SlotContent, with null in the second position.
                SlotRenderer.render(receiver as SlotContent, null, composerArg as Composer, (changedArg as Int) and 0xe, 2)
                Unit
            }
            15 -> `ComposableSingletons$FastingTimeScreenKt`.b(receiver as RowSlotScope, composerArg as Composer, changedArg as Int)
            16 -> `ComposableSingletons$FastingTimeScreenKt`.a(receiver as RowSlotScope, composerArg as Composer, changedArg as Int)
            17 -> `ComposableSingletons$FoodBalanceSectionKt`.b(receiver as SectionSlotScope, composerArg as Composer, changedArg as Int)
            18 -> `ComposableSingletons$FoodVarietyKt`.d(receiver as ListSlotScope, composerArg as Composer, changedArg as Int)
            19 -> `ComposableSingletons$KnowledgeContainerKt`.b(receiver as ColumnSlotScope, composerArg as Composer, changedArg as Int)
            // Slots 20 to 22, 26 and 27 take a Modifier as receiver rather than a scope.
            20 -> `ComposableSingletons$ListItemContainedKt`.a(receiver as Modifier, composerArg as Composer, changedArg as Int)
            21 -> `ComposableSingletons$ListItemContainedKt`.b(receiver as Modifier, composerArg as Composer, changedArg as Int)
            22 -> `ComposableSingletons$ListItemContainedKt`.c(receiver as Modifier, composerArg as Composer, changedArg as Int)
            23 -> `ComposableSingletons$MealAnalysisPhotoSectionKt`.b(receiver as RowSlotScope, composerArg as Composer, changedArg as Int)
            24 -> `ComposableSingletons$MealAnalysisScreenKt`.d(receiver as ItemSlotScope, composerArg as Composer, changedArg as Int)
            25 -> `ComposableSingletons$MealAnalysisTipsScreenKt`.a(receiver as ItemSlotScope, composerArg as Composer, changedArg as Int)
            26 -> `ComposableSingletons$MealAnalysisTipsScreenKt`.b(receiver as Modifier, composerArg as Composer, changedArg as Int)
            27 -> `ComposableSingletons$MealAnalysisTipsScreenKt`.c(receiver as Modifier, composerArg as Composer, changedArg as Int)
            28 -> `ComposableSingletons$MealAnalysisTopBarKt`.d(receiver as ItemSlotScope, composerArg as Composer, changedArg as Int)
            else -> `ComposableSingletons$MealsScreenKt`.a(receiver as ColumnSlotScope, composerArg as Composer, changedArg as Int)
        }
    }
}
