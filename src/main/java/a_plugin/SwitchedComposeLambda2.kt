/*
 * Implements a two-argument function object whose behaviour is fixed at construction by switchId,
 * with four captured values held in arg1 to arg4. The secondary constructors pack typed arguments
 * into those slots, sometimes in a different order from the call they feed, and invoke casts each
 * slot back by position. In most branches the two invoke arguments are a ComposerCore and an Int
 * change mask. Such a branch either forwards to a screen composable or emits layout nodes itself,
 * caching values with readRemembered and writeRemembered. Branch 22 routes a recipe variant or
 * serving selection, and branch 28 and the else branch read zip extra-field timestamps into
 * Ref.ObjectRef holders.
 */
@file:Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE", "UNUSED_PARAMETER")

package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evromex.android.myweek.presentation.MyWeekComposables
import com.evromex.android.myweek.presentation.dailyplan.DailyPlanComposables
import com.evromex.android.myweek.presentation.week.WeekComposables
import com.evromex.android.profile.presentation.editprofile.EditProfileComposables
import com.evromex.android.profile.presentation.editprofile.EditProfileUiState
import com.evromex.android.recipe.presentation.notes.composable.NotesComposables
import com.garrorio.evromex.R
import com.garrorio.mobile.core.internal.plugins.communication.stresstest.action.composables.ActionStressTestComposables
import com.garrorio.mobile.core.internal.plugins.communication.stresstest.event.composables.EventStressTestComposables
import com.garrorio.mobile.core.internal.plugins.communication.stresstest.state.composables.StateStressTestComposables
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.IngredientScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.MealAnalysisScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisPhotoData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.viewmodel.MealAnalysisViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.FastingTimeScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.FastingTimeUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ProgramsOverviewViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ui.ProgramsOverviewScreenKt
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Two-argument lambda whose behaviour is selected by [switchId]. Most branches render a
 * composable with the captured arguments; the last two parse zip extra fields.
 */
class SwitchedComposeLambda2(
    @JvmField val switchId: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Stores state in arg2 and uiState in arg3, the reverse of the parameter order. Branch 9 swaps
     * them back when it calls fastingTimeScreenContent, so a change to the slot order here must be
     * matched there.
     */
    constructor(
        fastingArgs: FastingTimeScreenArgs,
        uiState: FastingTimeUiState,
        state: ObservableState,
        content: Function2<*, *, *>
    ) : this(9, fastingArgs, state, uiState, content)

    /**
     * Selects branch 4 and moves modifier to arg1, the slot that branch reads it from, with
     * source, config and controller following in arg2 to arg4.
     */
    constructor(
        source: EmbeddedViewSource,
        config: EmbeddedViewConfig,
        controller: EmbeddedViewController,
        modifier: Modifier
    ) : this(4, modifier, source, config, controller)

    /**
     * Selects branch 6 with modifier in arg1 and source, values and extras in arg2 to arg4, which
     * is the order that branch casts them in.
     */
    constructor(
        source: EmbeddedViewSource,
        values: Map<*, *>,
        modifier: Modifier,
        extras: EmbeddedViewExtras,
        flags: Int
    ) : this(6, modifier, source, values, extras)

    /**
     * Modifier always lands in arg1 and the other three values shift to arg2, arg3 and arg4. The
     * branch chosen by switchIndex must cast arg1 to Modifier. This matches branches 12, 16 and
     * 26, which pass arg2 first and the modifier second.
     */
    constructor(
        first: Any?,
        modifier: Modifier,
        second: Any?,
        third: Any?,
        flags: Int,
        switchIndex: Int
    ) : this(switchIndex, modifier, first, second, third)

    /**
     * Uses the same slot layout as the previous constructor, for callees that take the modifier
     * last. Branches 5, 18, 24, 25 and 27 read modifier from arg1 but pass it after the other
     * three values.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        modifier: Modifier,
        flags: Int,
        switchIndex: Int
    ) : this(switchIndex, modifier, first, second, third)

    /**
     * Keeps the four values in the order given with no reordering; the branch picked by
     * switchIndex alone decides how each slot is cast.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        flags: Int,
        switchIndex: Int
    ) : this(switchIndex, first, second, third, fourth)

    /**
     * Selects branch 7 with modifier in arg1, title in arg2, style in arg3 and subtitle in arg4.
     * Branch 7 restores the title-first order when it calls section.
     */
    constructor(
        title: String,
        modifier: Modifier,
        style: SectionStyle,
        subtitle: String,
        flags: Int
    ) : this(7, modifier, title, style, subtitle) {
        val axis = SectionAxis.VERTICAL
    }

    /**
     * Stores state in arg2 ahead of the two callbacks. Branch 11 passes arg1, arg3, arg4 and then
     * arg2, which gives back the text, onTextChange, onDone, state order of this constructor.
     */
    constructor(
        text: String,
        onTextChange: Function1<*, *>,
        onDone: Function0<*>,
        state: ObservableState
    ) : this(11, text, state, onTextChange, onDone)

    /**
     * Dispatches on switchId and casts first, second and the captured slots to the types that
     * branch expects; a slot holding another type ends in ClassCastException. Branches 9, 11, 13
     * and 21 return whatever their callee returns, and every other branch returns Unit. In
     * composable branches first is the composer and second the change mask. Branch 22 instead
     * takes a variant id and a serving count, and the zip branches take a header or tag id and a
     * size.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Base modifier shared as the starting point for the modifiers built in branches 10 and
        // 15; branch 19 reads the same instance as root.
        val modifierRoot = ModifierRoot.instance
        // Sentinel compared by identity with readRemembered results. A read equal to it means
        // nothing is stored yet, so the branch builds the value and writes it back; any other
        // result is reused as is.
        val emptyMarker = ComposerSlots.empty
        return when (switchId) {
            // Places content inside a box and renders overlay after it. Both the layout callback
            // and the dismiss action are built from visibleState.
            0 -> {
                val modifier = arg1 as Modifier
                val visibleState = arg2 as ObservableState
                val content = arg3 as ComposableContent
                val overlay = arg4 as OverlayContent
                val changed = second as Int
                // Work is skipped only when the low two bits of changed equal 2. For example
                // changed = 2 gives 2 and 3 = 2, so the flag is false, while changed = 0, 1 or 3
                // gives true. The lowest bit goes to shouldRun separately, and when shouldRun
                // returns false the branch calls skipRest instead of emitting anything.
                val shouldRun = (changed and 3) != 2
                val composer = first as ComposerCore
                if (composer.shouldRun(changed and 1, shouldRun)) {
                    // The callback is built only when the read returns the empty marker. Unlike
                    // the keyed reads in branch 4, nothing here checks visibleState for changes
                    // before reusing it.
                    var placedCallback = composer.readRemembered()
                    if (placedCallback === emptyMarker) {
                        placedCallback = StateSwitchedLambda(visibleState, 4)
                        composer.writeRemembered(placedCallback)
                    }
                    // The remembered callback is combined with the caller's modifier, and the
                    // result is materialized onto the box node by the last setNodeValue call
                    // below.
                    val boxModifier = ModifierExtensions.withCallback(modifier, placedCallback as Function1<*, *>)
                    val measurePolicy = androidx.compose.foundation.layout.b.d(Alignment.boxAlignment, true)
                    // Emits the layout node for the box.
                    val keyHash = composer.keyHash.hashCode()
                    val locals = composer.localsMap()
                    val materialized = androidx.compose.ui.a.c(composer, boxModifier)
                    val nodeConstructor = androidx.compose.ui.node.b.b
                    // Without an applier no node is started: invalidApplier is called and, if it
                    // returns, a NullPointerException is thrown.
                    if (composer.applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startNode()
                    // A new node is created only while inserting; otherwise reuseNode is called,
                    // and the setNodeValue calls below apply to whichever node results.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.reuseNode()
                    }
                    // The measure policy, locals, key hash, node locals and materialized modifier
                    // are each set through their own setter. They run after startNode and before
                    // any child is emitted.
                    SharedComposables.setNodeValue(composer, measurePolicy, androidx.compose.ui.node.b.f_2)
                    SharedComposables.setNodeValue(composer, locals, androidx.compose.ui.node.b.e)
                    SharedComposables.setNodeHash(composer, keyHash, androidx.compose.ui.node.b.g)
                    SharedComposables.applyNodeLocals(composer, androidx.compose.ui.node.b.h)
                    SharedComposables.setNodeValue(composer, materialized, androidx.compose.ui.node.b.d)
                    // content and then overlay are emitted before endBlock(true), so both come
                    // between the node's start and end.
                    content.invoke(composer, 0)
                    // The dismiss action is built from visibleState once, by the same empty-marker
                    // check, and handed to overlay.render.
                    var dismiss = composer.readRemembered()
                    if (dismiss === emptyMarker) {
                        dismiss = StateSwitchedAction(visibleState, 3)
                        composer.writeRemembered(dismiss)
                    }
                    overlay.render(dismiss as Function0<*>, composer, 6)
                    composer.endBlock(true)
                } else {
                    composer.skipRest()
                }
                Unit
            }
            // Branches 1 to 3 have one shape. Each forwards onEvent, onBack, a ui state and
            // StressTestSettings to the action, event or state stress test screen, and passes
            // ChangedFlags.update(1) as the mask rather than second.
            1 -> {
                val onEvent = arg1 as Function1<*, *>
                val onBack = arg2 as Function0<*>
                val uiState = arg3 as ActionStressTestUiState
                val settings = arg4 as StressTestSettings
                ActionStressTestComposables.stressTestScreen(
                    onEvent, onBack, uiState, settings, first as ComposerCore, ChangedFlags.update(1)
                )
                Unit
            }
            2 -> {
                val onEvent = arg1 as Function1<*, *>
                val onBack = arg2 as Function0<*>
                val uiState = arg3 as EventStressTestUiState
                val settings = arg4 as StressTestSettings
                EventStressTestComposables.stressTestScreen(
                    onEvent, onBack, uiState, settings, first as ComposerCore, ChangedFlags.update(1)
                )
                Unit
            }
            3 -> {
                val onEvent = arg1 as Function1<*, *>
                val onBack = arg2 as Function0<*>
                val uiState = arg3 as StateStressTestUiState
                val settings = arg4 as StressTestSettings
                StateStressTestComposables.stressTestScreen(
                    onEvent, onBack, uiState, settings, first as ComposerCore, ChangedFlags.update(1)
                )
                Unit
            }
            // Hosts an embedded view. Two remembered holders track the current and pending view,
            // and a binding is rebuilt when source changes. Factory and update lambdas are rebuilt
            // when their inputs change, and all of this goes to
            // androidx.compose.ui.viewinterop.a.a with modifier.
            4 -> {
                val source = arg2 as EmbeddedViewSource
                val config = arg3 as EmbeddedViewConfig
                val controller = arg4 as EmbeddedViewController
                val modifier = arg1 as Modifier
                val changed = second as Int
                // Same skip rule as branch 0: only a changed value whose low two bits are 2 leads
                // to skipRest.
                val shouldRun = (changed and 3) != 2
                val composer = first as ComposerCore
                if (composer.shouldRun(changed and 1, shouldRun)) {
                    // Both holders come from androidx.compose.runtime.a.h(null), are created once
                    // and are cast to ObservableState. currentView goes to the factory, the update
                    // lambda and the disposer; pendingView goes only to the update lambda.
                    var viewState = composer.readRemembered()
                    if (viewState === emptyMarker) {
                        viewState = androidx.compose.runtime.a.h(null)
                        composer.writeRemembered(viewState)
                    }
                    val currentView = viewState as ObservableState
                    var pendingState = composer.readRemembered()
                    if (pendingState === emptyMarker) {
                        pendingState = androidx.compose.runtime.a.h(null)
                        composer.writeRemembered(pendingState)
                    }
                    val pendingView = pendingState as ObservableState
                    // changedObject(source) is checked before the read, so the binding is rebuilt
                    // on the first run and whenever source changes. controller is captured in the
                    // binding but does not trigger a rebuild here.
                    val sourceChanged = composer.changedObject(source)
                    var binding = composer.readRemembered()
                    if (sourceChanged || binding === emptyMarker) {
                        binding = EmbeddedViewBinding(controller, source)
                        composer.writeRemembered(binding)
                    }
                    val handle = binding as ViewBindingHandle
                    // Non-short-circuit or makes all four change checks run on every pass, even
                    // after an earlier one is true. The factory is rebuilt when handle, config,
                    // source or controller changes; a new config alone is enough.
                    val factoryChanged = composer.changedInstance(handle) or composer.changedInstance(config) or
                        composer.changedInstance(source) or composer.changedObject(controller)
                    var factory = composer.readRemembered()
                    if (factoryChanged || factory === emptyMarker) {
                        val viewFactory = EmbeddedViewFactory(handle, config, source, controller, currentView, 3)
                        composer.writeRemembered(viewFactory)
                        factory = viewFactory
                    }
                    val createView = factory as Function1<*, *>
                    // The update lambda is keyed only on handle and config. A change of source or
                    // controller alone rebuilds the binding or factory above but keeps the old
                    // update lambda.
                    val updateChanged = composer.changedInstance(handle) or composer.changedInstance(config)
                    var update = composer.readRemembered()
                    if (updateChanged || update === emptyMarker) {
                        update = SwitchedLambda4(6, handle, config, pendingView, currentView)
                        composer.writeRemembered(update)
                    }
                    androidx.compose.ui.viewinterop.a.a(modifier, createView, update as Function1<*, *>, composer, 0, 0)
                    // Unit is passed as the effect key, so the key is identical on every run.
                    val unit = Unit
                    var disposer = composer.readRemembered()
                    if (disposer === emptyMarker) {
                        // The disposer is built from currentView only and created once, on the run
                        // where the read returns the empty marker.
                        disposer = StateSwitchedLambda(currentView, 14)
                        composer.writeRemembered(disposer)
                    }
                    Effects.disposableEffect(unit, disposer as Function1<*, *>, composer)
                } else {
                    composer.skipRest()
                }
                Unit
            }
            5 -> {
                // The modifier is read from arg1 but passed last, after uiState and the two
                // callbacks.
                val uiState = arg2 as DailyPlanUiState
                val onDaySelected = arg3 as Function1<*, *>
                val onEvent = arg4 as Function1<*, *>
                val modifier = arg1 as Modifier
                DailyPlanComposables.dailyPlan(
                    uiState, onDaySelected, onEvent, modifier, first as ComposerCore, ChangedFlags.update(1)
                )
                Unit
            }
            // Forwards to embeddedView with the casts in the slot order set by the branch-6
            // constructor.
            6 -> {
                val source = arg2 as EmbeddedViewSource
                val values = arg3 as Map<*, *>
                val modifier = arg1 as Modifier
                val extras = arg4 as EmbeddedViewExtras
                EmbeddedViewScreens.embeddedView(
                    source, values, modifier, extras, first as ComposerCore, ChangedFlags.update(1)
                )
                Unit
            }
            // Passes ChangedFlags.update(49) rather than update(1), as branch 26 also does.
            7 -> {
                val title = arg2 as String
                val axis = SectionAxis.VERTICAL
                val modifier = arg1 as Modifier
                val style = arg3 as SectionStyle
                val subtitle = arg4 as String
                SectionComposables.section(
                    title, modifier, style, subtitle, first as ComposerCore, ChangedFlags.update(49)
                )
                Unit
            }
            // Forwards four sequences in slot order; every slot must hold a Sequence.
            8 -> {
                val firstSequence = arg1 as Sequence<*>
                val secondSequence = arg2 as Sequence<*>
                val thirdSequence = arg3 as Sequence<*>
                val fourthSequence = arg4 as Sequence<*>
                SequenceComposables.sequenceContent(
                    firstSequence, secondSequence, thirdSequence, fourthSequence,
                    first as ComposerCore, ChangedFlags.update(1)
                )
                Unit
            }
            // Forwards second unchanged as the mask and returns the callee's result. arg3 and arg2
            // are swapped back into the uiState-then-state order expected here.
            9 -> FastingTimeScreenKt.fastingTimeScreenContent(
                arg1 as FastingTimeScreenArgs,
                arg3 as FastingTimeUiState,
                arg2 as ObservableState,
                arg4 as Function2<*, *, *>,
                first as ComposerCore,
                second as Int
            )
            // Shows a selection sheet whose modifier is the base modifier with a semantics lambda
            // applied and false passed alongside it. The lambda, IntSwitchedLambda(22), is built
            // on the first run and reused after that.
            10 -> {
                val sheetState = arg1 as SelectionSheetState
                val onDismiss = arg2 as Function0<*>
                val options = arg3 as SelectionOptions
                val onSelect = arg4 as Function1<*, *>
                val changed = second as Int
                // Same skip rule as branch 0.
                val shouldRun = (changed and 3) != 2
                val composer = first as ComposerCore
                if (composer.shouldRun(changed and 1, shouldRun)) {
                    var semantics = composer.readRemembered()
                    if (semantics === emptyMarker) {
                        semantics = IntSwitchedLambda(22)
                        composer.writeRemembered(semantics)
                    }
                    SharedComposables.selectionSheet(
                        sheetState, onDismiss, options, onSelect,
                        SemanticsModifiers.withSemantics(modifierRoot, false, semantics as Function1<*, *>),
                        composer, 0
                    )
                } else {
                    composer.skipRest()
                }
                Unit
            }
            // Forwards second as the mask and returns the callee's result. arg3, arg4 and arg2
            // restore the constructor's order of onTextChange, onDone and state.
            11 -> IngredientScreenKt.ingredientScreenContent(
                arg1 as String,
                arg3 as Function1<*, *>,
                arg4 as Function0<*>,
                arg2 as ObservableState,
                first as ComposerCore,
                second as Int
            )
            // The modifier from arg1 is passed second, after onClick from arg2.
            12 -> {
                val onClick = arg2 as Function0<*>
                val modifier = arg1 as Modifier
                val uiState = arg3 as PanelUiState
                val callbacks = arg4 as PanelCallbacks
                PanelComposables.panel(onClick, modifier, uiState, callbacks, first as ComposerCore, ChangedFlags.update(1))
                Unit
            }
            // Not a composable call: first is a String and second a MealAnalysisPhotoData. They
            // are passed after the view model and three captured strings, and the callee's return
            // value is returned.
            13 -> MealAnalysisScreenKt.mealAnalysisPhotoResult(
                arg1 as MealAnalysisViewModel,
                arg2 as String,
                arg3 as String,
                arg4 as String,
                first as String,
                second as MealAnalysisPhotoData
            )
            // Forwards the accessories list and three actions to missingAccessoriesContent in slot
            // order.
            14 -> {
                val accessories = arg1 as List<*>
                val firstAction = arg2 as Function0<*>
                val secondAction = arg3 as Function0<*>
                val thirdAction = arg4 as Function0<*>
                MissingAccessoriesComposables.missingAccessoriesContent(
                    accessories, firstAction, secondAction, thirdAction, first as ComposerCore, ChangedFlags.update(1)
                )
                Unit
            }
            // Draws the confirm and secondary buttons for the page the pager currently shows. They
            // sit side by side on wide windows and are stacked otherwise, with both enabled by a
            // state derived from the page's status.
            15 -> {
                val pagerState = arg1 as PagerHostState
                val pages = arg2 as List<*>
                val secondaryAction = arg3 as Function0<*>
                val confirmAction = arg4 as Function0<*>
                val changed = second as Int
                // Same skip rule as branch 0, with the lowest bit kept in skipMask.
                val shouldRunFlag = (changed and 3) != 2
                val skipMask = changed and 1
                val composer = first as ComposerCore
                val shouldRun = composer.shouldRun(skipMask, shouldRunFlag)
                // The applier is read once here and reused for the null check in both layout paths
                // below.
                val applier = composer.applier
                if (shouldRun) {
                    // The current page index selects from pages. An index outside the list, or a
                    // null element, returns Unit at once with nothing emitted and no skipRest
                    // call; a currentValue of 3 with 3 pages gives null and an early return. A
                    // non-null element that is not an AccessoryPage throws ClassCastException.
                    val page = pages.getOrNull(pagerState.scrollState.pageState.currentValue()) as AccessoryPage?
                        ?: return Unit
                    // The enabled state is rebuilt whenever the status ordinal changes, for
                    // example from 0 to 1, and is otherwise reused; each button reads its value.
                    val statusChanged = composer.changedInt(page.status.ordinal)
                    var enabledState = composer.readRemembered()
                    if (statusChanged || enabledState === emptyMarker) {
                        enabledState = androidx.compose.runtime.a.e(PageSwitchedLambda(page, 19))
                        composer.writeRemembered(enabledState)
                    }
                    val buttonsEnabled = enabledState as ComputedState
                    // Both layouts build on buttonsModifier: full width, padding from spacing_2s,
                    // system bar insets and a minimum height of buttonMinHeight.
                    val fullWidth = SizeModifiers.fillWidth(modifierRoot, 1.0f)
                    val bottomPadding = DimensionResources.dimension(composer, R.dimen.spacing_2s)
                    val padded = PaddingModifiers.paddingWithDefaults(
                        fullWidth,
                        DimensionResources.dimension(composer, R.dimen.spacing_2s),
                        0.0f,
                        DimensionResources.dimension(composer, R.dimen.spacing_2s),
                        bottomPadding,
                        2
                    )
                    // The insets are limited to the horizontal sides and the bottom side of the
                    // current system bars, combined with or.
                    val systemBars = AppInsets.instance.current(composer).systemBars
                    val insetPadded = ComposeHelpers.insetsPadding(
                        padded,
                        InsetsUtils.onlySides(systemBars, InsetSides.horizontalSides or InsetSides.bottomSide)
                    )
                    val minHeight = MissingAccessoriesComposables.buttonMinHeight
                    val buttonsModifier = SizeModifiers.minSize(insetPadded, 0.0f, minHeight, 1)
                    // isWide picks between two groups with distinct keys, 90183815 for the row and
                    // 90825143 for the column, so the two layouts never share a group key.
                    if (WindowInfo.isWide(composer)) {
                        // Buttons side by side in a row.
                        composer.startGroup(90183815)
                        // The row path adds spacing_2s padding over buttonsModifier and lays out
                        // with spacedRowArrangement and rowAlignment.
                        val rowModifier = PaddingModifiers.paddingWithDefaults(
                            buttonsModifier, 0.0f,
                            DimensionResources.dimension(composer, R.dimen.spacing_2s), 0.0f, 0.0f, 13
                        )
                        val arrangement = Arrangement.spacedRowArrangement
                        val rowPolicy = RowLayout.measurePolicy(arrangement, Alignment.rowAlignment, composer, 6)
                        val keyHash = composer.keyHash.hashCode()
                        val locals = composer.localsMap()
                        val materialized = androidx.compose.ui.a.c(composer, rowModifier)
                        val nodeConstructor = androidx.compose.ui.node.b.b
                        if (applier == null) {
                            ComposeErrors.invalidApplier()
                            throw NullPointerException()
                        }
                        composer.startNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.reuseNode()
                        }
                        SharedComposables.setNodeValue(composer, rowPolicy, androidx.compose.ui.node.b.f_2)
                        SharedComposables.setNodeValue(composer, locals, androidx.compose.ui.node.b.e)
                        SharedComposables.setNodeHash(composer, keyHash, androidx.compose.ui.node.b.g)
                        SharedComposables.applyNodeLocals(composer, androidx.compose.ui.node.b.h)
                        SharedComposables.setNodeValue(composer, materialized, androidx.compose.ui.node.b.d)
                        // In the row the secondary button comes first, then a spacing_1s-wide
                        // spacer, then the confirm button. Both read buttonsEnabled and get null
                        // instead of a modifier.
                        MissingAccessoriesComposables.secondaryButton(
                            secondaryAction, buttonsEnabled.value as Boolean, null, composer, 0, 2
                        )
                        Spacers.spacer(
                            composer,
                            SizeModifiers.fixedWidth(modifierRoot, DimensionResources.dimension(composer, R.dimen.spacing_1s))
                        )
                        MissingAccessoriesComposables.okButton(
                            confirmAction, buttonsEnabled.value as Boolean, null, composer, 0, 2
                        )
                        // endBlock(true) closes the row node and endBlock(false) closes the group
                        // opened by startGroup; the column path closes in the same order.
                        composer.endBlock(true)
                        composer.endBlock(false)
                    } else {
                        // Buttons stacked in a column.
                        composer.startGroup(90825143)
                        val columnAlignment = Alignment.columnAlignment
                        val columnPolicy = ColumnLayout.measurePolicy(
                            Arrangement.columnArrangement, columnAlignment, composer, 48
                        )
                        val keyHash = composer.keyHash.hashCode()
                        val locals = composer.localsMap()
                        val materialized = androidx.compose.ui.a.c(composer, buttonsModifier)
                        val nodeConstructor = androidx.compose.ui.node.b.b
                        if (applier == null) {
                            ComposeErrors.invalidApplier()
                            throw NullPointerException()
                        }
                        composer.startNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.reuseNode()
                        }
                        SharedComposables.setNodeValue(composer, columnPolicy, androidx.compose.ui.node.b.f_2)
                        SharedComposables.setNodeValue(composer, locals, androidx.compose.ui.node.b.e)
                        SharedComposables.setNodeHash(composer, keyHash, androidx.compose.ui.node.b.g)
                        SharedComposables.applyNodeLocals(composer, androidx.compose.ui.node.b.h)
                        SharedComposables.setNodeValue(composer, materialized, androidx.compose.ui.node.b.d)
                        // In the column the confirm button comes first and carries the test tag
                        // missingAccessoriesOKButton. Each button's modifier is built from
                        // modifierRoot rather than buttonsModifier, with minimum height
                        // buttonMinHeight, full width and spacing_1s padding.
                        MissingAccessoriesComposables.okButton(
                            confirmAction,
                            buttonsEnabled.value as Boolean,
                            ModifierExtensions.withTestTag(
                                PaddingModifiers.paddingWithDefaults(
                                    SizeModifiers.fillWidth(SizeModifiers.minSize(modifierRoot, 0.0f, minHeight, 1), 1.0f),
                                    0.0f,
                                    DimensionResources.dimension(composer, R.dimen.spacing_1s),
                                    0.0f,
                                    0.0f,
                                    13
                                ),
                                "missingAccessoriesOKButton"
                            ),
                            composer,
                            0,
                            0
                        )
                        MissingAccessoriesComposables.secondaryButton(
                            secondaryAction,
                            buttonsEnabled.value as Boolean,
                            PaddingModifiers.paddingWithDefaults(
                                SizeModifiers.fillWidth(SizeModifiers.minSize(modifierRoot, 0.0f, minHeight, 1), 1.0f),
                                0.0f,
                                DimensionResources.dimension(composer, R.dimen.spacing_1s),
                                0.0f,
                                0.0f,
                                13
                            ),
                            composer,
                            0,
                            0
                        )
                        composer.endBlock(true)
                        composer.endBlock(false)
                    }
                } else {
                    composer.skipRest()
                }
                Unit
            }
            16 -> {
                val onEvent = arg2 as Function1<*, *>
                val modifier = arg1 as Modifier
                val uiState = arg3 as MyWeekUiState
                val actions = arg4 as MyWeekActions
                MyWeekComposables.myWeekScreen(
                    onEvent, modifier, uiState, actions, first as ComposerCore, ChangedFlags.update(1)
                )
                Unit
            }
            17 -> {
                val onEvent = arg1 as Function1<*, *>
                val note = arg2 as String
                val content = arg3 as Function2<*, *, *>
                val editorState = arg4 as NotesEditorState
                NotesComposables.noteEditor(
                    onEvent, note, content, editorState, first as ComposerCore, ChangedFlags.update(1)
                )
                Unit
            }
            18 -> {
                val item = arg2 as ContentModel.Item
                val cardStyle = arg3 as ContentCardStyle
                val onClick = arg4 as Function1<*, *>
                val modifier = arg1 as Modifier
                ContentCards.contentCard(item, cardStyle, onClick, modifier, first as ComposerCore, ChangedFlags.update(3073))
                Unit
            }
            // Draws one day: a header row with the day name and date from header, then one card
            // per entry with a divider between cards.
            19 -> {
                val entries = arg1 as List<*>
                val header = arg2 as DayHeader
                val leadingAction = arg3 as DayItemAction
                val trailingAction = arg4 as DayItemAction
                val changed = second as Int
                val shouldRun = (changed and 3) != 2
                val skipMask = changed and 1
                val composer = first as ComposerCore
                if (composer.shouldRun(skipMask, shouldRun)) {
                    // The header row is full width on the background colour with a rectangle
                    // shape, padded with spacing_2s and spacing_1s values.
                    val background = AppColorScheme.current(composer).surfaces.background
                    val rectangle = Shapes.rectangle
                    val root = ModifierRoot.instance
                    val headerModifier = PaddingModifiers.padding(
                        SizeModifiers.fillWidth(BackgroundModifiers.background(root, background, rectangle), 1.0f),
                        DimensionResources.dimension(composer, R.dimen.spacing_2s),
                        DimensionResources.dimension(composer, R.dimen.spacing_2s),
                        DimensionResources.dimension(composer, R.dimen.spacing_2s),
                        DimensionResources.dimension(composer, R.dimen.spacing_1s)
                    )
                    val arrangement = Arrangement.rowArrangement
                    val rowPolicy = RowLayout.measurePolicy(arrangement, Alignment.rowAlignment, composer, 0)
                    // Emits the header row node.
                    val keyHash = composer.keyHash.hashCode()
                    val locals = composer.localsMap()
                    val materialized = androidx.compose.ui.a.c(composer, headerModifier)
                    val nodeConstructor = androidx.compose.ui.node.b.b
                    if (composer.applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.reuseNode()
                    }
                    SharedComposables.setNodeValue(composer, rowPolicy, androidx.compose.ui.node.b.f_2)
                    SharedComposables.setNodeValue(composer, locals, androidx.compose.ui.node.b.e)
                    SharedComposables.setNodeHash(composer, keyHash, androidx.compose.ui.node.b.g)
                    SharedComposables.applyNodeLocals(composer, androidx.compose.ui.node.b.h)
                    SharedComposables.setNodeValue(composer, materialized, androidx.compose.ui.node.b.d)
                    // The day name and date texts both use titleStyle and the primary text colour.
                    // They differ only in padding and in their test tags, DayHeadline and
                    // DateHeadline.
                    val dayName = header.dayName
                    val dayStyle = AppTypography.current(composer).titleStyle
                    val dayColor = AppColorScheme.current(composer).texts.primary
                    TextComposables.text(
                        dayName,
                        ModifierExtensions.withTestTag(
                            PaddingModifiers.paddingWithDefaults(
                                root, 0.0f, 0.0f, 0.0f,
                                DimensionResources.dimension(composer, R.dimen.spacing_1s), 7
                            ),
                            "DayHeadline"
                        ),
                        dayColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, dayStyle, composer, 0, 0, 131064
                    )
                    val dateText = header.dateText
                    val dateStyle = AppTypography.current(composer).titleStyle
                    val dateColor = AppColorScheme.current(composer).texts.primary
                    TextComposables.text(
                        dateText,
                        ModifierExtensions.withTestTag(
                            PaddingModifiers.paddingWithDefaults(
                                root,
                                DimensionResources.dimension(composer, R.dimen.spacing_0_5s),
                                0.0f,
                                0.0f,
                                DimensionResources.dimension(composer, R.dimen.spacing_1s),
                                6
                            ),
                            "DateHeadline"
                        ),
                        dateColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, dateStyle, composer, 0, 0, 131064
                    )
                    // Closes the header row before the loop, so the cards are emitted after the
                    // row rather than inside it.
                    composer.endBlock(true)
                    // An empty entries list emits only the header. Each element must be a DayEntry
                    // or the cast throws.
                    entries.forEachIndexed { index, item ->
                        val entry = item as DayEntry
                        val cardStyleLocal = CardLocals.cardStyle
                        val cardBackground = AppColorScheme.current(composer).surfaces.cardBackground
                        val edges = EdgeValues(1.0f, 1.0f, 1.0f, 1.0f)
                        // Each card is wrapped so that cardStyle provides the card background with
                        // all four edge values at 1.0f. Its body is a remembered lambda with key
                        // 2118765421 over the leading action, the entry and the trailing action.
                        ComposeHelpers.provideLocal(
                            cardStyleLocal.provides(CardStyle(cardBackground, edges, null)),
                            ComposableLambdas.rememberLambda(
                                2118765421,
                                SwitchedComposable3(leadingAction, entry, trailingAction, 13),
                                composer
                            ),
                            composer,
                            56
                        )
                        // Divider between entries, none after the last one.
                        if (index < entries.size - 1) {
                            // With 3 entries, indices 0 and 1 satisfy index < 2 and get a divider,
                            // while index 2 does not. Both paths open a group with its own key,
                            // and endBlock(false) closes it.
                            composer.startGroup(977854641)
                            ComposeErrors.divider(null, 0.0f, 0L, composer, 0, 7)
                        } else {
                            composer.startGroup(964810709)
                        }
                        composer.endBlock(false)
                    }
                } else {
                    composer.skipRest()
                }
                Unit
            }
            // Forwards three actions and EditProfileUiState to editProfileContent in slot order.
            20 -> {
                val firstAction = arg1 as Function0<*>
                val secondAction = arg2 as Function0<*>
                val thirdAction = arg3 as Function0<*>
                val uiState = arg4 as EditProfileUiState
                EditProfileComposables.editProfileContent(
                    firstAction, secondAction, thirdAction, uiState, first as ComposerCore, ChangedFlags.update(1)
                )
                Unit
            }
            // Returns the callee's result and forwards second unchanged as the mask; arg4 must be
            // a ComputedState.
            21 -> ProgramsOverviewScreenKt.programsOverviewContent(
                arg1 as Function2<*, *, *>,
                arg2 as ProgramsOverviewViewModel,
                arg3 as Function1<*, *>,
                arg4 as ComputedState,
                first as ComposerCore,
                second as Int
            )
            // Handles a recipe selection in which first is the variant id and second the serving
            // count. A restricted recipe only calls onRestricted. Otherwise a non-empty variant id
            // selects that variant, and an empty one opens the serving size scaling explanation.
            22 -> {
                val recipe = arg1 as RecipeDetails?
                val onRestricted = arg2 as Function0<*>
                val viewModel = arg3 as RecipeViewModel
                val recipeId = arg4 as String?
                val variantId = first as String
                val servings = second as Int
                if (recipe != null && recipe.access.restricted) {
                    onRestricted.invoke()
                } else if (variantId.length > 0) {
                    viewModel.selectVariant(variantId)
                } else {
                    // recipeId must be non-null on this path, as !! is evaluated before the
                    // scaling lookup. currentRecipe is read three times: the scaling recipe id
                    // falls back to recipeId, yieldUnit may stay null, and isScalable defaults to
                    // false.
                    val requiredRecipeId = recipeId!!
                    val scaledRecipeId = viewModel.currentRecipe()?.details?.scaling?.recipeId ?: requiredRecipeId
                    val yieldUnit = viewModel.currentRecipe()?.details?.scaling?.yieldUnit
                    val isScalable = viewModel.currentRecipe()?.details?.scaling?.isScalable ?: false
                    // ServingSizeScalingArgs carries the resolved recipe id, the servings count
                    // from second, yieldUnit and isScalable.
                    Navigation.navigate(
                        viewModel,
                        "com.garrorio.evromex.ACTION_START_SERVING_SIZE_SCALING_EXPLANATION",
                        ServingSizeScalingArgs(scaledRecipeId, servings, yieldUnit, isScalable, false, 16, null),
                        0,
                        null,
                        null,
                        0,
                        null,
                        null,
                        252
                    )
                }
                Unit
            }
            // Forwards items, style and the header and row lambdas to groupedList in slot order.
            23 -> {
                val items = arg1 as List<*>
                val style = arg2 as GroupedListStyle
                val header = arg3 as Function2<*, *, *>
                val row = arg4 as Function2<*, *, *>
                GroupedListComposables.groupedList(items, style, header, row, first as ComposerCore, ChangedFlags.update(1))
                Unit
            }
            // The modifier from arg1 goes last, after the three actions.
            24 -> {
                val firstAction = arg2 as Function0<*>
                val secondAction = arg3 as Function0<*>
                val thirdAction = arg4 as Function0<*>
                val modifier = arg1 as Modifier
                SharedComposables.actionSheet(
                    firstAction, secondAction, thirdAction, modifier, first as ComposerCore, ChangedFlags.update(1)
                )
                Unit
            }
            // Same shape as branch 24 but with two actions and the sheet state from arg4.
            25 -> {
                val firstAction = arg2 as Function0<*>
                val secondAction = arg3 as Function0<*>
                val sheetState = arg4 as androidx.compose.material3.u1
                val modifier = arg1 as Modifier
                SharedComposables.materialActionSheet(
                    firstAction, secondAction, sheetState, modifier, first as ComposerCore, ChangedFlags.update(1)
                )
                Unit
            }
            // arg2 must be an ArrayList specifically, not just any List.
            26 -> {
                val chips = arg2 as ArrayList<*>
                val modifier = arg1 as Modifier
                val style = arg3 as ChipGroupStyle
                val onSelect = arg4 as Function1<*, *>
                ChipComposables.chipGroup(chips, modifier, style, onSelect, first as ComposerCore, ChangedFlags.update(49))
                Unit
            }
            // dayContent is a three-argument function; the modifier from arg1 is passed last.
            27 -> {
                val uiState = arg2 as WeekUiState
                val onEvent = arg3 as Function1<*, *>
                val dayContent = arg4 as Function3<*, *, *, *>
                val modifier = arg1 as Modifier
                WeekComposables.weekPlan(uiState, onEvent, dayContent, modifier, first as ComposerCore, ChangedFlags.update(1))
                Unit
            }
            28 -> {
                // Extended timestamp extra field (header id 0x5455).
                val source = arg1 as ByteSource
                // first is the extra field's header id and second its declared data size in bytes.
                // Each timestamp present is stored in its holder as an Int read little-endian; an
                // absent one leaves its holder untouched.
                val modifiedAt = arg2 as Ref.ObjectRef<Any?>
                val accessedAt = arg3 as Ref.ObjectRef<Any?>
                val createdAt = arg4 as Ref.ObjectRef<Any?>
                val headerId = first as Int
                val dataSize = second as Long
                // 21589 is the 0x5455 id named above. Any other header id reads nothing and leaves
                // all three holders as they were.
                if (headerId == 21589) {
                    // requiredSize counts the flags byte plus 4 bytes for each timestamp present.
                    // For flags 0b101 (modified and created) it becomes 5, and the check adds 4 to
                    // give 9, so a dataSize of 8 throws and 9 passes. Flags 2 alone gives 1 + 4 =
                    // 5.
                    var requiredSize = 1L
                    if (dataSize < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // The flags byte is read only once dataSize is known to be at least 1. Only
                    // bits 0, 1 and 2 are tested, and other bits are ignored.
                    val flags = source.readByte().toInt()
                    val hasModified = (flags and 1) == 1
                    val hasAccessed = (flags and 2) == 2
                    val hasCreated = (flags and 4) == 4
                    if (hasModified) {
                        requiredSize = 5L
                    }
                    if (hasAccessed) {
                        requiredSize += 4L
                    }
                    // The full size is checked before any timestamp is read, so a short field
                    // throws without changing any holder. The timestamps are then read in the
                    // fixed order modified, accessed, created.
                    if (dataSize < (if (hasCreated) requiredSize + 4L else requiredSize)) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    if (hasModified) {
                        modifiedAt.element = source.readIntLittleEndian()
                    }
                    if (hasAccessed) {
                        accessedAt.element = source.readIntLittleEndian()
                    }
                    if (hasCreated) {
                        createdAt.element = source.readIntLittleEndian()
                    }
                }
                Unit
            }
            else -> {
                // NTFS extra field, attribute tag 0x0001 holds three 8-byte timestamps.
                val modifiedAt = arg1 as Ref.ObjectRef<Any?>
                // Reached for every switchId not matched above. first is the attribute tag and
                // second its size, and each of the three timestamps is a little-endian Long.
                val source = arg2 as BufferedByteSource
                val accessedAt = arg3 as Ref.ObjectRef<Any?>
                val createdAt = arg4 as Ref.ObjectRef<Any?>
                val attributeTag = first as Int
                val attributeSize = second as Long
                if (attributeTag == 1) {
                    // A non-null modifiedAt counts as a repeat of tag 1 and throws, so the holders
                    // must start with null elements. This check runs before the size check.
                    if (modifiedAt.element != null) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
                    }
                    // Tag 1 must be exactly 24 bytes, three 8-byte Longs; a size of 16 throws here
                    // before anything is read. Tags other than 1 read nothing from source.
                    if (attributeSize != 24L) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                    }
                    // The three Longs are read in the order modified, accessed, created.
                    modifiedAt.element = source.readLongLittleEndian()
                    accessedAt.element = source.readLongLittleEndian()
                    createdAt.element = source.readLongLittleEndian()
                }
                Unit
            }
        }
    }
}
