/*
 * Packs six composable or layout lambda bodies into one three-argument function object. A
 * constructor stores two captured values, a flag and an integer variant, and invoke casts those
 * captures and its three call arguments to the types the chosen branch needs. Variants 1 to 4 and
 * the default branch receive a Composer and a changed-bits Int, while variant 0 receives
 * layout-style arguments instead. Branch 4 and the default branch run inline and cache values in
 * the composer's remembered-value slots. They read those slots in a fixed order on every call, so
 * each slot holds the same value across recompositions.
 */
package a_plugin

import androidx.compose.foundation.text.`TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1`
import androidx.compose.material3.`ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealFit
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.mealFitFlowRowContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.invokeContinueNextPhaseCard
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ui.renderProgramCardContent

/** Several composable lambda bodies in one class; [variant] selects which one runs. */
class ComposeBranchLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Chooses the branch in invoke; any value other than 0 through 4 runs the default scroll-state
     * branch.
     */
    val variant: Int
    val first: Any?
    val second: Any?
    val flag: Boolean

    /**
     * Fixed to variant 3. The argument order differs from the general constructor: modifier is
     * stored in first and program in second.
     */
    constructor(modifier: Modifier, program: Program, flag: Boolean) {
        variant = 3
        this.first = modifier
        this.second = program
        this.flag = flag
    }

    /**
     * General form for any variant, including 1, 2, 4 and the default branch. The caller must pass
     * captures whose types match that branch's casts, or invoke throws ClassCastException.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.flag = flag
        this.second = second
    }

    /**
     * Fixed to variant 0, storing the two states that the layout branch casts back.
     */
    constructor(flag: Boolean, first: SnapshotState, second: SnapshotState) {
        variant = 0
        this.flag = flag
        this.first = first
        this.second = second
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Sentinel that rememberedValue returns for an empty slot; it is compared by identity to
        // decide whether a value must be created.
        val empty = ComposerDefaults.empty
        return when (variant) {
            0 -> `ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`.c(
                flag,
                first as SnapshotState,
                second as SnapshotState,
                p1 as androidx.compose.ui.layout.s,
                p2 as LayoutMeasurable,
                p3 as LayoutConstraints,
            )
            1 -> mealFitFlowRowContent(
                first as MealFit,
                flag,
                second as Int?,
                p1 as FlowRowItemScope,
                p2 as Composer,
                p3 as Int,
            )
            2 -> invokeContinueNextPhaseCard(
                first as PhaseUiState.ContinueNextPhase,
                flag,
                second as () -> Unit,
                p1 as ColumnContentScope,
                p2 as Composer,
                p3 as Int,
            )
            3 -> renderProgramCardContent(
                first as Modifier,
                second as Program,
                flag,
                p1 as ColumnContentScope,
                p2 as Composer,
                p3 as Int,
            )
            4 -> {
                val tags = first as List<String>
                val onTagClick = second as (String) -> Unit
                p1 as FlowRowItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val runtime = composer as RuntimeComposer
                // The second argument is false only when the 0x11 bits of changed equal 16:
                // changed = 16 gives false, while 17 or 1 gives true. When shouldExecute returns
                // false, skipToGroupEnd skips the body.
                if (runtime.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val traceMarker = ComposeTracing.marker
                    // Emits one tag box per tag, in list order. Each iteration reads one
                    // remembered slot, so a list of three tags uses three slots.
                    for (tag in tags) {
                        val base = EmptyModifier
                        // flag picks highlightedTagBox or tagBox. Each branch opens its own
                        // replace-group key, so toggling flag replaces the group instead of
                        // reusing the other kind's slots.
                        if (flag) {
                            runtime.startReplaceGroup(-47262823)
                            val modifier = base.withTestTag("tagTextBox")
                            // Uses or, not ||, so both changed calls always run and each records
                            // its input.
                            val invalid = runtime.changed(onTagClick) or runtime.changed(tag)
                            var onClick = runtime.rememberedValue()
                            // The click action is rebuilt when the callback or tag changed or the
                            // slot is empty; otherwise the cached action is reused, so its
                            // identity stays stable.
                            if (invalid || onClick === empty) {
                                onClick = TagClickAction(onTagClick, tag, 3)
                                runtime.updateRememberedValue(onClick)
                            }
                            highlightedTagBox(onClick as () -> Unit, tag, modifier, null, null, null, runtime, 384, 56)
                            runtime.endGroup(false)
                        } else {
                            runtime.startReplaceGroup(-47062470)
                            val modifier = base.withTestTag("tagTextBox")
                            val invalid = runtime.changed(onTagClick) or runtime.changed(tag)
                            var onClick = runtime.rememberedValue()
                            if (invalid || onClick === empty) {
                                onClick = TagClickAction(onTagClick, tag, 4)
                                runtime.updateRememberedValue(onClick)
                            }
                            tagBox(onClick as () -> Unit, tag, modifier, null, null, false, null, runtime, 384, 120)
                            runtime.endGroup(false)
                        }
                    }
                    val traceMarkerAfter = ComposeTracing.marker
                } else {
                    runtime.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val state = first as androidx.compose.foundation.text.s
                val orientationState = state.f
                val interactionSource = second as InteractionSourceRef
                p1 as Modifier
                val composer = p2 as Composer
                p3 as Int
                val runtime = composer as RuntimeComposer
                // Opened here and closed just before result is returned, so this branch leaves the
                // group balanced.
                runtime.startReplaceGroup(-2137546592)
                val traceMarker = ComposeTracing.marker
                val rtl = if (runtime.consume(androidx.compose.ui.platform.n.n) == ContentDirection.Rtl) 1 else 0
                // Reverse direction is true for vertical orientation, and for horizontal
                // orientation only when the direction is not Rtl; for example, horizontal in Rtl
                // gives false.
                val isReversed = (orientationState.value as ScrollOrientation) == ScrollOrientation.Vertical || rtl == 0
                val stateChanged = runtime.changed(state)
                var positionCallback = runtime.rememberedValue()
                if (stateChanged || positionCallback === empty) {
                    positionCallback = PositionLambda(state, 26)
                    runtime.updateRememberedValue(positionCallback)
                }
                val callbackState = androidx.compose.runtime.a.m(positionCallback as (Any?) -> Any?, runtime)
                // Created only on first composition, with no changed() check, so the same
                // DeltaScrollableState survives recomposition; its delta lambda captures
                // callbackState rather than positionCallback.
                var remembered = runtime.rememberedValue()
                if (remembered === empty) {
                    val onDelta = DeltaLambda(callbackState, 26)
                    val created = DeltaScrollableState(onDelta)
                    runtime.updateRememberedValue(created)
                    remembered = created
                }
                val scrollableState = remembered as ScrollableStateApi
                // The wrapper is rebuilt when either the scrollable state or the state object
                // changed.
                val invalid = runtime.changed(scrollableState) or runtime.changed(state)
                var wrapped = runtime.rememberedValue()
                if (invalid || wrapped === empty) {
                    wrapped = `TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1`(scrollableState, state)
                    runtime.updateRememberedValue(wrapped)
                }
                val wrappedState = wrapped as `TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1`
                val orientation = orientationState.value as ScrollOrientation
                // Scrolling is enabled only when flag is set and the state's float value is
                // nonzero.
                val enabled = flag && state.b.floatValue() != 0.0f
                val result = androidx.compose.foundation.gestures.m.b(
                    EmptyModifier,
                    wrappedState,
                    orientation,
                    enabled,
                    isReversed,
                    interactionSource,
                )
                runtime.endGroup(false)
                result
            }
        }
    }
}
