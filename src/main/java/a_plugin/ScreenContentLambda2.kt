/*
 * Packs up to four captured values and a boolean into one two-argument function whose integer
 * variant chooses what invoking it does. Variants 0 through 8 treat the first argument as a
 * Compose composer and render one piece of screen content, after casting the captured values back
 * to their types. Any other variant ignores the first argument, treats the second as a drag offset
 * and moves a text-selection handle. Some constructors fix the variant and others take it as a
 * parameter.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evromex.android.planner.presentation.list.PlannerListFragment
import com.evromex.android.profile.presentation.editprofile.ProfileHeader
import com.garrorio.mobile.plugin.mg.development.settings.ui.components.tokenManagementSectionContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.navigation.FlexOptionsNavHost
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingPageScaffold
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramDetailsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.renderAnimatedDetailsStates
import com.garrorio.uicomponents.android.fsb.compose.FsbState
import kotlin.jvm.internal.Ref

/** Shared two-argument lambda; [variant] selects which content is produced. */
class ScreenContentLambda2 : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke; any value outside 0 to 8 falls into the text-selection drag
     * branch.
     */
    val variant: Int
    /**
     * The four untyped slots hold whatever the chosen variant casts them to, so a slot's meaning
     * depends on variant alone; a value of the wrong type for that variant fails with
     * ClassCastException only when the function is invoked.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val flag: Boolean
    /**
     * Every variant uses flag: most pass it on to their content call, variant 3 uses it to decide
     * whether the icon button is shown, and the drag branch uses it to tell which end of the
     * selection is being dragged.
     */
    val fourth: Any?

    constructor(first: PlannerViewModel, second: PlannerListClickHandler, third: PlannerListClickHandler, flag: Boolean, fourth: PlannerListFragment) {
        // This overload fixes variant 5, the planner list, and its parameters match the casts in
        // that branch.
        variant = 5
        this.first = first
        this.second = second
        this.third = third
        this.flag = flag
        this.fourth = fourth
    }

    /**
     * This overload and the two others that take an explicit variant differ only in where the
     * Boolean sits in the parameter list; each stores its arguments by name, so parameter order
     * does not change what a field holds.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, flag: Boolean, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.flag = flag
    }

    constructor(first: Any?, flag: Boolean, second: Any?, third: Any?, fourth: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.flag = flag
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Fixes variant 7, the settings switch row: first and second are its two strings, and third is
     * its Boolean callback.
     */
    constructor(first: String, second: String, flag: Boolean, third: Function1<*, *>, fourth: Modifier, i: Int) {
        variant = 7
        this.first = first
        this.second = second
        this.flag = flag
        this.third = third
        this.fourth = fourth
    }

    /**
     * Fixes variant 1, the accessory row; the item goes into third and the callback into second,
     * matching that branch's casts.
     */
    constructor(first: List<*>, third: DeviceOrAccessory, fourth: List<*>, flag: Boolean, second: Function0<*>, i: Int) {
        variant = 1
        this.first = first
        this.third = third
        this.fourth = fourth
        this.flag = flag
        this.second = second
    }

    /**
     * Fixes variant 6, the profile header, with its callback stored in second and its String
     * callback in fourth.
     */
    constructor(second: Function0<*>, first: String, third: String, flag: Boolean, fourth: Function1<*, *>, i: Int) {
        variant = 6
        this.second = second
        this.first = first
        this.third = third
        this.flag = flag
        this.fourth = fourth
    }

    constructor(flag: Boolean, first: Any?, second: Any?, third: Any?, fourth: Any?, variant: Int) {
        this.variant = variant
        this.flag = flag
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        val variant = this.variant
        // empty is compared with rememberedValue below to detect a slot that has not been filled
        // yet.
        val empty = ComposerConstants.empty
        val third = this.third
        val fourth = this.fourth
        val second = this.second
        val first = this.first
        when (variant) {
            0 -> {
                val state = first as AuthenticationSectionState
                val function = second as Function0<Unit>
                val function1 = third as Function0<Unit>
                val function2 = fourth as Function0<Unit>
                val composer = o as Composer
                val intValue = o1 as Int
                // Variants 0, 2, 4 and 8 pass the caller's changed flags from o1 straight through
                // and return the callee's result.
                return tokenManagementSectionContent(state, this.flag, function, function1, function2, composer, intValue)
            }
            1 -> {
                val list = first as List<*>
                val item = third as DeviceOrAccessory
                val list1 = fourth as List<*>
                val function = second as Function0<Unit>
                val composer = o as Composer
                // Variants 1, 6 and 7 ignore o1 and derive new changed flags from 1 instead.
                val changed = RecomposeFlags.updateChangedFlags(1)
                DevicesAndAccessoriesContent.AccessoryRow(list, item, list1, this.flag, function, composer, changed)
                return Unit
            }
            2 -> {
                val modifier = first as Modifier
                val controller = second as FlexOptionsNavController
                val navState = fourth as FlexOptionsNavState
                val composer = o as Composer
                val intValue = o1 as Int
                return FlexOptionsNavHost(modifier, controller, this.third, navState, this.flag, composer, intValue)
            }
            3 -> {
                val function = first as Function1<*, *>
                val modifier = second as Modifier
                val content = third as Function2<Composer, Int, Unit>?
                val visibleState: ValueState = fourth as MutableValueState
                val composer = o as Composer
                val intValue = o1 as Int
                // Flags 2 give shouldRun false and changedBit 0, while flags 3 give shouldRun true
                // and changedBit 1; when shouldExecute rejects them, the whole group is skipped.
                val shouldRun = (intValue and 3) != 2
                val changedBit = intValue and 1
                val fw = composer as ComposerInternals
                if (fw.shouldExecute(changedBit, shouldRun)) {
                    val measurePolicy = RowLayout.rowMeasurePolicy(Arrangement.start, Alignment.top, fw, 0)
                    val hashCode = fw.compoundKeyHash.hashCode()
                    val localMap = fw.currentCompositionLocalMap()
                    val materialized = androidx.compose.ui.a.c(fw, BaseModifier.instance)
                    val constructor = androidx.compose.ui.node.b.b
                    // The row node can be emitted only with an applier; without one, the error
                    // helper runs and a NullPointerException is thrown.
                    if (fw.applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    fw.startReusableNode()
                    // On first insertion a new layout node is created from the constructor; on
                    // recomposition the existing node is reused.
                    if (fw.inserting) {
                        fw.createNode(constructor)
                    } else {
                        fw.useNode()
                    }
                    ComposeUpdater.set(fw, measurePolicy, androidx.compose.ui.node.b.f_2)
                    ComposeUpdater.set(fw, localMap, androidx.compose.ui.node.b.e)
                    val setCompositeKey = androidx.compose.ui.node.b.g
                    // The composite key is written only for a new node or when the remembered hash
                    // differs, so an unchanged key costs no update.
                    if (fw.inserting || fw.rememberedValue() != hashCode) {
                        CompositeKeyUpdater.update(hashCode, fw, hashCode, setCompositeKey)
                    }
                    ComposeUpdater.set(fw, materialized, androidx.compose.ui.node.b.d)
                    // The icon button is only shown while the state is visible and the flag is set.
                    if ((visibleState.value as Boolean) && this.flag) {
                        // Each branch opens a replace group with its own key, so toggling the
                        // button swaps groups instead of shifting later slots; the following
                        // end(false) closes whichever group was opened.
                        fw.startReplaceGroup(-1737137567)
                        val colors = ButtonColorsFactory.create(ThemeProvider.current(fw).colors.iconColor, fw)
                        // The click callback is remembered and rebuilt only when function changes
                        // or the slot is still empty.
                        val changed = fw.changed(function)
                        var callback = fw.rememberedValue()
                        if (changed || callback === empty) {
                            callback = CallbackLambda(function, 5)
                            fw.updateRememberedValue(callback)
                        }
                        val onClick = callback as Function0<Unit>
                        IconButtons.iconButton(onClick, modifier, false, colors, null, RowContentSingletons.iconContent, fw, 1572864, 52)
                    } else {
                        fw.startReplaceGroup(-1743317882)
                    }
                    fw.end(false)
                    // The optional trailing content runs with changed flags 0 inside its own
                    // group, and the final end(true) closes the row node.
                    if (content == null) {
                        fw.startReplaceGroup(-1736521443)
                    } else {
                        fw.startReplaceGroup(775267172)
                        content.invoke(fw, 0)
                    }
                    fw.end(false)
                    fw.end(true)
                } else {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val s = first as String
                val function = second as Function0<Unit>
                val state = third as FsbState
                val function1 = fourth as Function3<*, *, *>
                val composer = o as Composer
                val intValue = o1 as Int
                return OnboardingPageScaffold(this.flag, s, function, state, function1, composer, intValue)
            }
            5 -> {
                val viewModel = first as PlannerViewModel
                val handler = second as PlannerListClickHandler
                val handler1 = third as PlannerListClickHandler
                val fragment = fourth as PlannerListFragment
                val composer = o as Composer
                val intValue = o1 as Int
                val shouldRun = (intValue and 3) != 2
                val changedBit = intValue and 1
                val fw = composer as ComposerInternals
                if (fw.shouldExecute(changedBit, shouldRun)) {
                    val sections = viewModel.sections
                    val isLoading = viewModel.isLoading
                    // Two remembered callbacks wrap the fragment with selectors 0 and 1; each one
                    // is rebuilt when the fragment instance changes or its slot is empty.
                    val changed = fw.changedInstance(fragment)
                    var o2 = fw.rememberedValue()
                    if (changed || o2 === empty) {
                        o2 = PlannerFragmentCallback(fragment, 0)
                        fw.updateRememberedValue(o2)
                    }
                    val function = o2 as Function0<Unit>
                    val changed1 = fw.changedInstance(fragment)
                    var o3 = fw.rememberedValue()
                    if (changed1 || o3 === empty) {
                        o3 = PlannerFragmentCallback(fragment, 1)
                        fw.updateRememberedValue(o3)
                    }
                    val function1 = o3 as Function0<Unit>
                    // Sections and loading state are read from the view model during composition
                    // and passed along with both handlers, flag and the two callbacks.
                    PlannerListScreen.content(sections, isLoading, handler, handler1, this.flag, function, function1, null, fw, 0)
                } else {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val function = second as Function0<Unit>
                val s = first as String
                val s1 = third as String
                val function1 = fourth as Function1<String, Unit>
                val composer = o as Composer
                val changed = RecomposeFlags.updateChangedFlags(1)
                ProfileHeader(function, s, s1, this.flag, function1, composer, changed)
                return Unit
            }
            7 -> {
                val s = first as String
                val s1 = second as String
                val function = third as Function1<Boolean, Unit>
                val modifier = fourth as Modifier
                val composer = o as Composer
                val changed = RecomposeFlags.updateChangedFlags(1)
                SettingsSwitchRow.render(s, s1, this.flag, function, modifier, composer, changed)
                return Unit
            }
            8 -> {
                val state = first as ValueState
                val model = second as ProgramDetailsViewModel
                val state1 = third as MutableValueState
                val state2 = fourth as MutableValueState
                val composer = o as Composer
                val intValue = o1 as Int
                return renderAnimatedDetailsStates(state, this.flag, model, state1, state2, composer, intValue)
            }
            else -> {
                // o1 carries the drag delta, and offsetRef accumulates deltas across calls; for
                // example, deltas (2, 0) then (3, 0) leave it at (5, 0).
                val offsetRef = first as Ref.LongRef
                val selectionState = second as androidx.compose.foundation.text.input.internal.selection.b
                val handle = third as SelectionHandle
                val startRef = fourth as Ref.LongRef
                val dragAmount = o1 as PackedOffset
                offsetRef.element = PackedOffset.plus(offsetRef.element, dragAmount.packedValue)
                val layoutState = selectionState.b
                val textFieldState = selectionState.a_4
                val layoutResult = layoutState.layoutResult()
                val unit: Unit
                // Without a layout result, the accumulated offset is kept but the selection stays
                // unchanged.
                if (layoutResult == null) {
                    unit = Unit
                } else {
                    val paragraph = layoutResult.paragraph
                    // The handle is given the drag's start position plus the total accumulated
                    // offset.
                    selectionState.G(handle, PackedOffset.plus(startRef.element, offsetRef.element))
                    val isStartHandle = this.flag
                    val start: Int
                    // Only the dragged end is recomputed: with flag set the start comes from the
                    // paragraph and the end keeps its current value, otherwise the start is kept
                    // and the end is recomputed.
                    if (isStartHandle) {
                        start = paragraph.g(selectionState.t())
                    } else {
                        val packed = textFieldState.currentValue().selection
                        // The selection packs its start into the upper 32 bits and its end into
                        // the lower 32; for example, (3 shl 32) or 7 unpacks to start 3 and end 7.
                        start = (packed shr 32).toInt()
                    }
                    val end: Int
                    if (isStartHandle) {
                        val packed = textFieldState.currentValue().selection
                        end = (packed and 0xffffffffL).toInt()
                    } else {
                        end = paragraph.g(selectionState.t())
                    }
                    val previous = textFieldState.currentValue().selection
                    // The candidate selection is built in character mode from the current value
                    // and the new start and end.
                    val updated = selectionState.H(textFieldState.currentValue(), start, end, isStartHandle, SelectionAdjusters.characterMode, false, false)
                    // A non-empty selection is not collapsed while dragging.
                    if (SelectionRange.isCollapsed(previous) || !SelectionRange.isCollapsed(updated)) {
                        // A selection that was already collapsed accepts any update, including one
                        // that stays collapsed.
                        textFieldState.updateSelection(updated)
                    }
                    unit = Unit
                }
                return unit
            }
        }
    }
}
