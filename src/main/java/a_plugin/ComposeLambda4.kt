/*
 * A single three-argument function object stands in for many different lambda bodies, and the
 * integer kind chooses which body runs on each call. Each constructor stores up to five captured
 * values in the slots first to fifth. invoke later casts those slots back to the types its chosen
 * branch expects and passes them on, together with the call arguments p1, p2 and p3. Most branches
 * treat p2 as the Composer and p3 as the changed-flags integer, and they either delegate to a
 * screen composable or build layout nodes directly. Kind 4 instead runs an action-sheet callback,
 * and kind 13 instead fills a graphics path with a shape outline.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.screen.FlexOptionsScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.vm.FlexOptionsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen.FlexSuggestionsScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.vm.FlexSuggestionsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.AdditionalPhotoInformationViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.AdditionalPhotoInformationScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.models.UiIdentify
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.freetext.FreeTextScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.freetext.FreeTextUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput.NumberInputScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput.NumberInputUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection.ApproachSelectionScreenKt
import com.garrorio.uicomponents.android.fsb.compose.FSBButtonKt
import com.garrorio.uicomponents.android.fsb.compose.FSBButtonStyle
import java.util.Locale
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Composable lambda body shared by several screens; [kind] selects which body runs
 * and the five captured values are read according to it.
 */
class ComposeLambda4 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke: 0 through 13 each have their own branch, and every other
     * value, negatives included, falls to the final else branch.
     */
    @JvmField
    val kind: Int

    /**
     * Slot meaning depends on kind, not on the field name. Each constructor assigns its parameters
     * by name, so parameter order differs from field order, and invoke must read every slot with
     * the same type the matching constructor stored.
     */
    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val first: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val fifth: Any?

    constructor(
        second: Modifier?,
        third: SelectableStateImpl?,
        first: List<*>?,
        fourth: Function1<*, *>?,
        fifth: Function1<*, *>?,
    ) {
        // The kind is fixed to 2, so this constructor always feeds the approach-selection branch.
        // That branch reads second, third and first in this same order.
        kind = 2
        this.second = second
        this.third = third
        this.first = first
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * The kind is fixed to 5. Its parameter order (first, fourth, fifth, second, third) matches
     * the argument order that branch 5 passes to flexOptionsContent.
     */
    constructor(
        first: FlexOptionsUiState?,
        fourth: Function1<*, *>?,
        fifth: Function1<*, *>?,
        second: Function2<*, *, *>?,
        third: Function0<*>?,
    ) {
        kind = 5
        this.first = first
        this.fourth = fourth
        this.fifth = fifth
        this.second = second
        this.third = third
    }

    /**
     * This is the general form: the caller picks kind, and the slot values must match what that
     * branch casts them to. A mismatched type fails with a ClassCastException at the cast inside
     * invoke, not here.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * This form is the same as the general one, except that third is typed as a no-argument
     * function. Branches such as 3, 10 and the else branch read third as a click or back callback.
     */
    constructor(first: Any?, third: Function0<*>?, second: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Third, fourth and fifth are no-argument functions and second is any function. This fits
     * kinds 7 and 8, where second is cast to a one- or two-argument callback and the other three
     * are plain callbacks.
     */
    constructor(
        first: Any?,
        third: Function0<*>?,
        fourth: Function0<*>?,
        second: Function<*>?,
        fifth: Function0<*>?,
        kind: Int,
    ) {
        this.kind = kind
        this.first = first
        this.third = third
        this.fourth = fourth
        this.second = second
        this.fifth = fifth
    }

    /**
     * The kind is fixed to 4, the action-sheet branch. That branch reads these slots as title,
     * activity, controller, callback and onAction.
     */
    constructor(
        first: String?,
        second: MvpActivity?,
        fourth: ActionSheetController?,
        fifth: RecipeActionCallback?,
        third: Function0<*>?,
    ) {
        kind = 4
        this.first = first
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
        this.third = third
    }

    /**
     * A list in first, functions in second and fifth, and no-argument functions in third and
     * fourth fit kinds 11 and 12. For kind 12 the list must actually be an ArrayList, because
     * invoke casts first to ArrayList.
     */
    constructor(
        first: List<*>?,
        second: Function<*>?,
        fifth: Function<*>?,
        third: Function0<*>?,
        fourth: Function0<*>?,
        kind: Int,
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.fifth = fifth
        this.third = third
        this.fourth = fourth
    }

    /**
     * The fields are copied into locals, then one when over kind runs exactly one body. Branches
     * 1, 2 and 5 to 8 return whatever their delegate returns; every other branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val kind = this.kind
        // This is the sentinel that rememberedValue returns when nothing has been cached yet.
        // Comparing against it with === decides whether a click action must be created on the
        // first pass.
        val empty = ComposerCompanion.Empty
        // This is the empty modifier that starts every modifier chain built below.
        val modifierCompanion = EmptyModifier.Instance
        // This is the fallback value for shouldCompose in branches 11, 12 and else when the change
        // mask says nothing changed.
        val defaultFlag = false
        val fifth = this.fifth
        val fourth = this.fourth
        val second = this.second
        val third = this.third
        val first = this.first
        // Branches that compose check the change flags first. When shouldExecute says no, they
        // call skipToGroupEnd so the earlier output stays in place.
        return when (kind) {
            // The options list, selection callback, dismiss and confirm callbacks and sheet state
            // are handed to SheetOptions, with a modifier padded by the spacing_2s dimension.
            0 -> {
                val options = first as List<*>?
                val onOptionSelected = second as Function2<*, *, *>?
                val onDismiss = third as Function0<*>?
                val onConfirm = fourth as Function0<*>?
                val optionState = fifth as SheetOptionState?
                val composer = p2 as Composer
                val changed = p3 as Int
                // Masking with 0x11 gives false only when the result is exactly 16. For example,
                // changed = 16 gives 16, so shouldCompose is false, while changed = 17 gives 17,
                // so it is true.
                val shouldCompose = (changed and 0x11) != 16
                val skipBit = changed and 1
                // The composer must be a RuntimeComposer; any other implementation fails at this
                // cast.
                val fw = composer as RuntimeComposer
                // shouldExecute combines the low bit of changed with shouldCompose. Only when it
                // returns true is SheetOptions called again.
                if (fw.shouldExecute(skipBit, shouldCompose)) {
                    val marker = ComposerTracing.marker
                    // paddingSymmetric receives the spacing_2s dimension and 0.0f, with the
                    // trailing 2 passed through unchanged.
                    SheetOptionsKt.SheetOptions(
                        options,
                        onOptionSelected,
                        onDismiss,
                        Paddings.paddingSymmetric(
                            modifierCompanion,
                            DimensionResources.dimension(fw, com.garrorio.evromex.R.dimen.spacing_2s),
                            0.0f,
                            2
                        ),
                        onConfirm,
                        optionState,
                        fw,
                        0
                    )
                } else {
                    // Skipping leaves the sheet from the previous composition untouched.
                    fw.skipToGroupEnd()
                }
                Unit
            }

            // The captured slots plus p1 as a ButtonShape are forwarded unchanged, and the
            // composer and flags come from p2 and p3.
            1 -> { // AdditionalPhotoInformationScreen
                AdditionalPhotoInformationScreenKt.additionalPhotoInformationContent(
                    first as UiIdentify?,
                    second as ComposeState2?,
                    third as PhotoFormState?,
                    fourth as AdditionalPhotoInformationViewModel?,
                    fifth as LiveStateFlow<*>?,
                    p1 as ButtonShape?,
                    p2 as Composer,
                    p3 as Int
                )
            }

            // p1 is cast to ScreenScope here. The slot order second, third, first mirrors the
            // kind-2 constructor's parameters.
            2 -> {
                ApproachSelectionScreenKt.approachSelectionContent(
                    second as Modifier?,
                    third as SelectableState?,
                    first as List<*>?,
                    fourth as Function1<*, *>?,
                    fifth as Function1<*, *>?,
                    p1 as ScreenScope?,
                    p2 as Composer,
                    p3 as Int
                )
            }

            // This branch builds a status card by hand. An outer column holds a header row with
            // the label and badge, a row of one button per ActiveStressTest option, and a stop
            // button shown only while a test is selected.
            3 -> {
                // A non-null selected means a test is running. tagPrefix is the start of every
                // test tag built below.
                val selected = first as ActiveStressTest?
                val tagPrefix = second as String?
                val onStop = third as Function0<*>?
                val statusText = fourth as String?
                val onSelect = fifth as Function1<*, *>?
                val composer = p2 as Composer
                val changed = p3 as Int
                // This uses the same 0x11 check as branch 0. For example, changed = 1 gives 1, not
                // 16, so the card composes.
                val shouldCompose = (changed and 0x11) != 16
                val fw = composer as RuntimeComposer
                val execute = fw.shouldExecute(changed and 1, shouldCompose)
                // The applier is read once and checked for null just before the first node is
                // created.
                val applier = fw.applier
                if (execute) {
                    val marker = ComposerTracing.marker
                    // The outer column is full width, padded by 16 on all sides, animated on
                    // content size changes, and spaces its children 12 apart.
                    val modifier = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f)
                    val dpCompanion = DpUnits.companion
                    val modifier1 = ContentSizeAnimation.animateContentSize(Paddings.paddingAll(modifier, 16f), null, 3)
                    val arrangement = Arrangement.spacedBy(12f)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(arrangement, Alignment.start, fw, 6)
                    // The compound key hash, current local map and modifier are captured before
                    // the node starts, so they can be written into the node right after it is
                    // created or reused.
                    val keyHash = fw.compoundKeyHash.hashCode()
                    val localMap = fw.currentCompositionLocalMap()
                    val modifier2 = androidx.compose.ui.a.c(fw, modifier1)
                    val factory = androidx.compose.ui.node.b.b
                    // A missing applier reports through invalidApplier and then throws, so no node
                    // is created without one.
                    if (applier == null) {
                        ApplierChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    // On the first composition inserting is true and a new node is created from
                    // the factory. On later passes the existing node is reused.
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    // The node is updated in a fixed order: measure policy, local map, key hash,
                    // the reuse step, then the modifier. The same four setters are reused for
                    // every nested node in this branch.
                    val setMeasurePolicy = androidx.compose.ui.node.b.f_2
                    ComposeUtils.updateValue(fw, columnPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.b.e
                    ComposeUtils.updateValue(fw, localMap, setLocalMap)
                    val integer: Int? = keyHash
                    val setKeyHash = androidx.compose.ui.node.b.g
                    ComposeUtils.updateKeyHash(fw, integer, setKeyHash)
                    val reuse = androidx.compose.ui.node.b.h
                    ComposeUtils.applyReuse(fw, reuse)
                    val setModifier = androidx.compose.ui.node.b.d
                    ComposeUtils.updateValue(fw, modifier2, setModifier)
                    // The header row centers the label and the badge vertically and spaces them by
                    // 8, the same spacing that is reused for the buttons and shapes below.
                    val centerVertically = Alignment.centerVertically
                    val spacing = 8f
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.spacedBy(spacing), centerVertically, fw, 54)
                    val rowKeyHash = fw.compoundKeyHash.hashCode()
                    val rowLocalMap = fw.currentCompositionLocalMap()
                    val modifier3 = androidx.compose.ui.a.c(fw, modifierCompanion)
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    ComposeUtils.updateValue(fw, rowPolicy, setMeasurePolicy)
                    ComposeUtils.updateValue(fw, rowLocalMap, setLocalMap)
                    NodeUpdates.setHashAndReuse(rowKeyHash, fw, setKeyHash, fw, reuse)
                    ComposeUtils.updateValue(fw, modifier3, setModifier)
                    // Typography and colors are read from composition locals, so a theme change
                    // recomposes the label.
                    val labelStyle = (fw.consume(TypographyLocal.local) as TypographyTokens).labelStyle
                    val colorLocal = ColorSchemeLocal.local
                    Texts.text(
                        "Status", null, (fw.consume(colorLocal) as ColorPalette).labelColor, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, labelStyle, fw, 6, 0, 131066
                    )
                    // active is true exactly when a test is selected.
                    val active: Boolean
                    if (selected != null) {
                        active = true
                    } else {
                        active = false
                    }
                    // Each color choice sits in its own replace group with a distinct key.
                    // Switching between active and idle therefore swaps groups instead of mixing
                    // the slots of both branches.
                    val badgeColor: Long
                    if (active) {
                        fw.startReplaceGroup(670699870)
                        badgeColor = (fw.consume(colorLocal) as ColorPalette).activeColor
                        fw.endGroup(false)
                    } else {
                        fw.startReplaceGroup(670702053)
                        badgeColor = (fw.consume(colorLocal) as ColorPalette).idleColor
                        fw.endGroup(false)
                    }
                    // The badge uses a 6-radius rounded shape and the chosen color. Its content
                    // lambda is remembered with the selected test, the active flag and the status
                    // text.
                    androidx.compose.material3.c2.a(
                        null, ShapeFactory.rounded(6f), badgeColor, 0L, 0.0f, 0.0f, null,
                        ComposeCore.rememberLambda(-1285624535, StatusBadgeContent(selected, active, statusText), fw),
                        fw, 12582912, 121
                    )
                    // This closes the header row node; the outer column is still open.
                    fw.endGroup(true)
                    // The options row sizes to the tallest child's intrinsic height. Each button's
                    // fillMaxHeight(1.0f) then makes every button that tall.
                    val modifier4 = SizeUtils.intrinsicHeight(
                        SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f),
                        IntrinsicSizeMode.Max
                    )
                    val optionsPolicy = RowPolicies.rowMeasurePolicy(Arrangement.spacedBy(spacing), Alignment.top, fw, 6)
                    val optionsKeyHash = fw.compoundKeyHash.hashCode()
                    val optionsLocalMap = fw.currentCompositionLocalMap()
                    val modifier5 = androidx.compose.ui.a.c(fw, modifier4)
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    ComposeUtils.updateValue(fw, optionsPolicy, setMeasurePolicy)
                    ComposeUtils.updateValue(fw, optionsLocalMap, setLocalMap)
                    NodeUpdates.setHashAndReuse(optionsKeyHash, fw, setKeyHash, fw, reuse)
                    ComposeUtils.updateValue(fw, modifier5, setModifier)
                    // The loop is wrapped in one replace group, closed at the endGroup(false)
                    // after the loop.
                    fw.startReplaceGroup(-2069521199)
                    for (option in ActiveStressTest.all as Iterable<ActiveStressTest>) {
                        // Once a test runs, every other option is disabled.
                        val otherSelected = selected != null && selected != option
                        // The ordinal picks the color pair: 0 uses the option-one colors, 1 the
                        // option-two colors, and 2 the option-three colors. Any other ordinal
                        // throws through noWhenBranchMatched.
                        val ordinal = option.ordinal
                        val pair: Pair<Color, Color>
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw ComposeHelpers.noWhenBranchMatched(fw, -1985203401, false)
                                }
                                fw.startReplaceGroup(-1985193100)
                                val optionMarker = ComposerTracing.marker
                                val optionColorLocal = ColorSchemeLocal.local
                                val container = (fw.consume(optionColorLocal) as ColorPalette).optionThreeContainer
                                val containerColor = Color(container)
                                val content = (fw.consume(optionColorLocal) as ColorPalette).optionThreeContent
                                pair = containerColor to Color(content)
                                fw.endGroup(false)
                            } else {
                                fw.startReplaceGroup(-1985197540)
                                val optionMarker = ComposerTracing.marker
                                val optionColorLocal = ColorSchemeLocal.local
                                val container = (fw.consume(optionColorLocal) as ColorPalette).optionTwoContainer
                                val containerColor = Color(container)
                                val content = (fw.consume(optionColorLocal) as ColorPalette).optionTwoContent
                                pair = containerColor to Color(content)
                                fw.endGroup(false)
                            }
                        } else {
                            fw.startReplaceGroup(-1985201958)
                            val optionMarker = ComposerTracing.marker
                            val optionColorLocal = ColorSchemeLocal.local
                            val container = (fw.consume(optionColorLocal) as ColorPalette).optionOneContainer
                            val containerColor = Color(container)
                            val content = (fw.consume(optionColorLocal) as ColorPalette).optionOneContent
                            pair = containerColor to Color(content)
                            fw.endGroup(false)
                        }
                        // The Color pair is unpacked into raw color values for the button colors.
                        val containerValue = (pair.component1() as Color).value
                        val contentValue = (pair.component2() as Color).value
                        // For example, if the option with ordinal 1 is selected, only that button
                        // stays enabled. With nothing selected, every button is enabled.
                        val enabled = !otherSelected
                        // A constant weight of 1.0 passes the positive-weight check, so every
                        // button takes an equal share of the row width.
                        if (!(1.0f > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        val modifier6 = SizeModifiers.fillMaxHeight(
                            WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true),
                            1.0f
                        )
                        // Lowercasing with Locale.ROOT keeps tags the same on any device locale.
                        // For prefix card and key FAST the tag becomes card_start_fast, and a null
                        // prefix produces the text null at the start.
                        val key = option.key.lowercase(Locale.ROOT)
                        val modifier7 = TestTags.testTag(modifier6, tagPrefix + "_start_" + key)
                        val defaultPadding = ButtonStyles.contentPadding
                        // The disabled container and content colors are the enabled ones at 0.35
                        // alpha, so disabled options keep their own hue.
                        val colors = ButtonStyles.colors(
                            containerValue,
                            contentValue,
                            Color.withAlpha(0.35f, containerValue),
                            Color.withAlpha(0.35f, contentValue),
                            fw,
                            0
                        )
                        val shape = ShapeFactory.rounded(spacing)
                        // The non-short-circuit or makes both changed checks run on every pass,
                        // which keeps the remembered slots in a stable order. The click action is
                        // rebuilt only when onSelect's instance or the option's ordinal changes.
                        val changedSelect = fw.changedInstance(onSelect) or fw.changedInt(option.ordinal)
                        var onClick = fw.rememberedValue()
                        if (changedSelect || onClick === empty) {
                            onClick = OptionClickAction(0, onSelect, option)
                            fw.updateRememberedValue(onClick)
                        }
                        // Each button gets the remembered click action, the tag, the enabled flag
                        // and a label lambda remembered for its option.
                        androidx.compose.material3.l.b(
                            onClick as Function0<*>?, modifier7, enabled, shape, colors, null, null, null, null,
                            ComposeCore.rememberLambda(-1373349426, OptionLabelContent(option, 10), fw),
                            fw, 805306368, 480
                        )
                    }
                    // The first endGroup closes the loop's replace group; the second closes the
                    // options row node.
                    fw.endGroup(false)
                    fw.endGroup(true)
                    // The stop button exists only while a test is selected. The else branch opens
                    // an empty group with a different key, and both branches are closed by the
                    // same endGroup(false).
                    if (selected != null) {
                        fw.startReplaceGroup(-1000810407)
                        // The stop button fills the width and is tagged with the prefix plus
                        // _stop.
                        val modifier6 = TestTags.testTag(
                            SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f),
                            tagPrefix + "_stop"
                        )
                        val defaultPadding = ButtonStyles.contentPadding
                        val stopMarker = ComposerTracing.marker
                        // Only the container color comes from the theme's stop color; the
                        // remaining color arguments are left at 0L.
                        val colors = ButtonStyles.colors(
                            (fw.consume(ColorSchemeLocal.local) as ColorPalette).stopContainer,
                            0L,
                            0L,
                            0L,
                            fw,
                            14
                        )
                        val shape = ShapeFactory.rounded(spacing)
                        androidx.compose.material3.l.b(
                            onStop, modifier6, false, shape, colors, null, null, null, null,
                            StatusCardSingletons.stopButtonContent, fw, 805306368, 484
                        )
                    } else {
                        fw.startReplaceGroup(-1018997704)
                    }
                    fw.endGroup(false)
                    // This closes the outer column node, matching the first startReusableNode of
                    // this branch.
                    fw.endGroup(true)
                    val endMarker = ComposerTracing.marker
                } else {
                    // Skipping keeps the whole card from the previous composition.
                    fw.skipToGroupEnd()
                }
                Unit
            }

            // This branch composes nothing. p1 is a dismiss function, p2 the tapped ActionItem,
            // and p3 is ignored.
            4 -> {
                val title = first as String?
                val activity = second as MvpActivity?
                val controller = fourth as ActionSheetController?
                val callback = fifth as RecipeActionCallback?
                val onAction = third as Function0<*>?
                val dismiss = p1 as Function0<*>
                // dismiss runs before renderActionItem, so the sheet is closed before the item's
                // action is handled.
                val item = p2 as ActionItem?
                dismiss.invoke()
                // The captured title, activity, controller, callback and onAction are passed with
                // the item, and IndexedAction(5) is the last argument.
                ActionSheetViews.renderActionItem(
                    item,
                    title,
                    null,
                    activity,
                    controller,
                    callback,
                    onAction,
                    null,
                    IndexedAction(5)
                )
                Unit
            }

            // The arguments are forwarded in the order of the kind-5 constructor, with p1 cast to
            // ButtonShape.
            5 -> {
                FlexOptionsScreenKt.flexOptionsContent(
                    first as FlexOptionsUiState?,
                    fourth as Function1<*, *>?,
                    fifth as Function1<*, *>?,
                    second as Function2<*, *, *>?,
                    third as Function0<*>?,
                    p1 as ButtonShape?,
                    p2 as Composer,
                    p3 as Int
                )
            }

            // Second, fourth and fifth are one-argument callbacks and third is a string; all are
            // forwarded with p1 as a ButtonShape.
            6 -> {
                FlexSuggestionsScreenKt.flexSuggestionsContent(
                    first as FlexSuggestionsUiState?,
                    second as Function1<*, *>?,
                    third as String?,
                    fourth as Function1<*, *>?,
                    fifth as Function1<*, *>?,
                    p1 as ButtonShape?,
                    p2 as Composer,
                    p3 as Int
                )
            }

            // p1 is cast to CardScope. Third, fourth and fifth must be no-argument functions and
            // second a one-argument callback.
            7 -> {
                FreeTextScreenKt.freeTextContent(
                    first as FreeTextUiState?,
                    third as Function0<*>?,
                    fourth as Function0<*>?,
                    second as Function1<*, *>?,
                    fifth as Function0<*>?,
                    p1 as CardScope?,
                    p2 as Composer,
                    p3 as Int
                )
            }

            // This branch matches kind 7 except that second is a two-argument callback and the
            // state is a NumberInputUiState.
            8 -> {
                NumberInputScreenKt.numberInputContent(
                    first as NumberInputUiState?,
                    third as Function0<*>?,
                    fourth as Function0<*>?,
                    second as Function2<*, *, *>?,
                    fifth as Function0<*>?,
                    p1 as CardScope?,
                    p2 as Composer,
                    p3 as Int
                )
            }

            // This builds a campaign banner row. It has no shouldExecute check, so it composes on
            // every call; p3 is ignored, and p1 is unused apart from its slot.
            9 -> {
                val campaign = first as CampaignInfo?
                val device = second as DeviceOrAccessory?
                val padding = third as ButtonShape?
                val direction = fourth as ReadingDirection?
                val onCampaignClick = fifth as Function1<*, *>?
                val composer = p2 as Composer
                val marker = ComposerTracing.marker
                // The banner appears only when both campaign and device are non-null. Otherwise an
                // empty replace group with a different key is emitted, so the slot structure stays
                // balanced.
                if (campaign != null && device != null) {
                    val fw = composer as RuntimeComposer
                    fw.startReplaceGroup(-958882534)
                    val applier = fw.applier
                    val modifier = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f)
                    val startPadding: Float
                    // In a preview, start, top and end padding are all zero. Otherwise each
                    // padding comes from dimension resources, so previews render without those
                    // lookups.
                    if (PreviewDetection.isInPreview(fw)) {
                        fw.startReplaceGroup(-958809994)
                        fw.endGroup(false)
                        startPadding = 0f
                        val dpCompanion = DpUnits.companion
                    } else {
                        fw.startReplaceGroup(-958753791)
                        // The start padding is spacing_2s plus the start side of padding for the
                        // reading direction. For example, 16 plus a start of 8 gives 24.
                        startPadding = DimensionResources.dimension(fw, com.garrorio.evromex.R.dimen.spacing_2s) +
                            Paddings.startPadding(padding, direction)
                        val dpCompanion = DpUnits.companion
                        fw.endGroup(false)
                    }
                    val topPadding: Float
                    if (PreviewDetection.isInPreview(fw)) {
                        fw.startReplaceGroup(-958553066)
                        fw.endGroup(false)
                        topPadding = 0f
                    } else {
                        // groupDimension opens and closes its own group around the spacing_1_5s
                        // lookup.
                        topPadding = ComposeHelpers.groupDimension(
                            fw,
                            -958500180,
                            com.garrorio.evromex.R.dimen.spacing_1_5s,
                            fw,
                            false
                        )
                    }
                    val endPadding: Float
                    if (PreviewDetection.isInPreview(fw)) {
                        fw.startReplaceGroup(-958402282)
                        fw.endGroup(false)
                        endPadding = 0f
                    } else {
                        fw.startReplaceGroup(-958346141)
                        val spacing = DimensionResources.dimension(fw, com.garrorio.evromex.R.dimen.spacing_2s)
                        // The end padding mirrors the start: the end side of padding for the
                        // direction plus spacing_2s.
                        endPadding = Paddings.endPadding(padding, direction) + spacing
                        fw.endGroup(false)
                    }
                    // The background color and the radius_r rounded shape are applied after the
                    // padding, so the rounded background sits inside the padded area.
                    val modifier1 = Backgrounds.background(
                        Paddings.paddingEdges(modifier, startPadding, topPadding, endPadding, 0.0f, 8),
                        AppColors.current(fw).palette.bannerBackground,
                        ShapeFactory.rounded(DimensionResources.dimension(fw, com.garrorio.evromex.R.dimen.radius_r))
                    )
                    // The banner click action is rebuilt only when onCampaignClick or campaign
                    // changes; both changed calls always run. It carries 1, while the learn-more
                    // action carries 2.
                    val changedBanner = fw.changedInstance(onCampaignClick) or fw.changedInstance(campaign)
                    var onBannerClick = fw.rememberedValue()
                    if (changedBanner || onBannerClick === empty) {
                        onBannerClick = CampaignClickAction(onCampaignClick, campaign, 1)
                        fw.updateRememberedValue(onBannerClick)
                    }
                    // The remembered onBannerClick is passed into the modifier chain, which is
                    // then tagged campaignBanner.
                    val modifier2 = TestTags.testTag(
                        androidx.compose.foundation.b.d(modifier1, false, null, null, onBannerClick as Function0<*>?, 15),
                        "campaignBanner"
                    )
                    val centerVertically = Alignment.centerVertically
                    // The outer row places children from the start and centers them vertically.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.start, centerVertically, fw, 48)
                    val keyHash = fw.compoundKeyHash.hashCode()
                    val localMap = fw.currentCompositionLocalMap()
                    val modifier3 = androidx.compose.ui.a.c(fw, modifier2)
                    val factory = androidx.compose.ui.node.b.b
                    // A missing applier reports and throws before any node is created, as in
                    // branch 3.
                    if (applier == null) {
                        ApplierChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    // The outer row node is created on insertion and reused afterwards, then
                    // updated in the same setter order as branch 3.
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.b.f_2
                    ComposeUtils.updateValue(fw, rowPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.b.e
                    ComposeUtils.updateValue(fw, localMap, setLocalMap)
                    val integer: Int? = keyHash
                    val setKeyHash = androidx.compose.ui.node.b.g
                    ComposeUtils.updateKeyHash(fw, integer, setKeyHash)
                    val reuse = androidx.compose.ui.node.b.h
                    ComposeUtils.applyReuse(fw, reuse)
                    val setModifier = androidx.compose.ui.node.b.d
                    ComposeUtils.updateValue(fw, modifier3, setModifier)
                    // The inner row is padded by spacing_1s on all sides and spaces its children
                    // by the same dimension.
                    val modifier4 = Paddings.paddingAll(
                        modifierCompanion,
                        DimensionResources.dimension(fw, com.garrorio.evromex.R.dimen.spacing_1s)
                    )
                    val innerPolicy = ComposeHelpers.spacedRowPolicy(
                        com.garrorio.evromex.R.dimen.spacing_1s,
                        fw,
                        centerVertically,
                        fw,
                        48
                    )
                    val innerKeyHash = fw.compoundKeyHash.hashCode()
                    val innerLocalMap = fw.currentCompositionLocalMap()
                    val modifier5 = androidx.compose.ui.a.c(fw, modifier4)
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    ComposeUtils.updateValue(fw, innerPolicy, setMeasurePolicy)
                    ComposeUtils.updateValue(fw, innerLocalMap, setLocalMap)
                    NodeUpdates.setHashAndReuse(innerKeyHash, fw, setKeyHash, fw, reuse)
                    ComposeUtils.updateValue(fw, modifier5, setModifier)
                    // The device image and its description lead the row.
                    BannerImages.bannerImage(device.image, device.imageDescription, null, fw, 0, 4)
                    val title = campaign.title
                    // A weight of 1.0 passes the check, so the title takes all width left between
                    // the image and the icon button.
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    ComposeCore.bodyText(
                        TestTags.testTag(
                            WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true),
                            "campaignBannerText"
                        ),
                        title, null, AppTheme.typography(fw).bodyStyle, 0L, 0, 0, null, 0L, null, 0, false, null, false,
                        fw, 0, 0, 131060
                    )
                    val vectorCompanion = ImageVector.k
                    // The launch icon is drawn at size_16x16 in both directions, inside a button
                    // with zero content padding.
                    val vector = VectorResources.vectorResource(com.garrorio.evromex.R.drawable.ic_launch, fw, 6)
                    val iconSize = SizeUtils.dpSize(
                        DimensionResources.dimension(fw, com.garrorio.evromex.R.dimen.size_16x16),
                        DimensionResources.dimension(fw, com.garrorio.evromex.R.dimen.size_16x16)
                    )
                    val buttonPadding = Paddings.paddingValues(0.0f, 0.0f, 3)
                    val modifier6 = TestTags.testTag(modifierCompanion, "campaignBannerLearnMoreButton")
                    // This remembered action follows the same rule as the banner click, keyed on
                    // onCampaignClick and campaign.
                    val changedLearnMore = fw.changedInstance(onCampaignClick) or fw.changedInstance(campaign)
                    var onLearnMore = fw.rememberedValue()
                    if (changedLearnMore || onLearnMore === empty) {
                        onLearnMore = CampaignClickAction(onCampaignClick, campaign, 2)
                        fw.updateRememberedValue(onLearnMore)
                    }
                    FSBButtonKt.FSBIconButton(
                        onLearnMore as Function0<*>?, modifier6, null, vector, iconSize,
                        null, buttonPadding, null, null, fw, 1572912, 420
                    )
                    // This closes the nested groups opened for the inner row, the outer row and
                    // the replace group.
                    ComposeHelpers.endGroups(fw, true, true, false)
                } else {
                    // An empty replace group keeps the group structure when there is nothing to
                    // show.
                    val fw = composer as RuntimeComposer
                    fw.startReplaceGroup(-971568571)
                    fw.endGroup(false)
                }
                Unit
            }

            // This branch renders a top bar with the title from the loaded state. recipeState must
            // be a LoadedTopAppBarState, or the cast fails, and p3 is not checked.
            10 -> {
                val recipeState = first as RecipeTopAppBarState?
                val onBack = third as Function0<*>?
                val onActionSelected = second as Function1<*, *>?
                val onSettingsSelected = fourth as Function0<*>?
                val reviewId = fifth as String?
                val composer = p2 as Composer
                val marker = ComposerTracing.marker
                // The actions lambda is remembered with the state, the two selection callbacks and
                // the string from fifth. onBack is passed as the bar's back callback.
                HowToScreen.DocumentScreenTopBar(
                    null,
                    ((recipeState as LoadedTopAppBarState).data as TopAppBarData).title,
                    null, 0, null, 0L, 0L,
                    ComposeCore.rememberLambda(
                        -1631560863,
                        TopAppBarActionsContent(recipeState, onActionSelected, onSettingsSelected, reviewId, 1),
                        composer
                    ),
                    null, false, false,
                    onBack, composer, 12582912, 0, 1917
                )
                Unit
            }

            // This is a recommendation sheet built from trial texts, a badge and a CTA composable,
            // with not-now and continue callbacks.
            11 -> {
                val trialTexts = first as List<*>?
                val badge = second as Function2<*, *, *>?
                val cta = fifth as Function2<*, *, *>?
                val onNotNow = third as Function0<*>?
                val onContinue = fourth as Function0<*>?
                val composer = p2 as Composer
                val changed = p3 as Int
                // This uses the same mask rule as branch 0, falling back to defaultFlag.
                val shouldCompose = if ((changed and 0x11) != 16) true else defaultFlag
                val skipBit = changed and 1
                val fw = composer as RuntimeComposer
                if (fw.shouldExecute(skipBit, shouldCompose)) {
                    val marker = ComposerTracing.marker
                    RecommendationUi.RecommendationSheet(trialTexts, badge, cta, onNotNow, onContinue, fw, 0)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }

            // This recommendations section is skippable under the same 0x11 rule and needs first
            // to be an ArrayList.
            12 -> {
                val recommendationsList = first as ArrayList<*>?
                val onSeeAllProgrammesClicked = second as Function1<*, *>?
                val onProgrammeClicked = fifth as Function1<*, *>?
                val onRetry = third as Function0<*>?
                val onSomethingWentWrongButtonClicked = fourth as Function0<*>?
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = if ((changed and 0x11) != 16) true else defaultFlag
                val skipBit = changed and 1
                val fw = composer as RuntimeComposer
                if (fw.shouldExecute(skipBit, shouldCompose)) {
                    val marker = ComposerTracing.marker
                    RecommendationSectionKt.recommendationSection(
                        recommendationsList,
                        onSeeAllProgrammesClicked,
                        onProgrammeClicked,
                        onRetry,
                        onSomethingWentWrongButtonClicked,
                        fw,
                        0
                    )
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }

            // This branch fills the GraphicsPath in p1 for the packed size in p2 and the direction
            // in p3. It either uses a hand-built rounded rectangle or delegates to one of the two
            // captured shapes.
            13 -> {
                val startShape = first as OutlineShape?
                val endShape = second as OutlineShape?
                val density = third as Density2
                val drawerState = fourth as androidx.compose.material3.q1
                val backEvent: ComposeState2 = fifth as LiveStateFlow<*>
                val path = p1 as GraphicsPath?
                val size = p2 as PackedSize
                val direction = p3 as ReadingDirection?
                if (startShape === ShapeFactory.defaultShape && endShape === CornerShape2.instance) {
                    val openFraction = 1 - drawerState.b()
                    val value = backEvent.getValue() as BackGesture?
                    val backFraction: Float
                    // With no back gesture in progress, backFraction is 0, so only openFraction
                    // counts.
                    if (value == null) {
                        backFraction = 0.0f
                    } else {
                        val progress = value.progress
                        backFraction = PredictiveBackEasing.Instance.transform(progress)
                    }
                    val max = Math.max(openFraction, backFraction)
                    // The corner in dp scales linearly with the larger fraction: 0 gives no
                    // rounding, 1 gives the full p1.b_4 value.
                    val cornerDp = androidx.compose.material3.p1.b_4 * max
                    val dpCompanion = DpUnits.companion
                    val cornerPx = density.toPx_0680j_4(cornerDp)
                    // A radius below 0.001 px adds a plain rectangle instead of a round rectangle
                    // with near-zero corners.
                    if (cornerPx < 0.001) {
                        GraphicsPath.addRectangle(path, ComposeUtils.toBounds(size.packedValue))
                    } else {
                        val bounds = ComposeUtils.toBounds(size.packedValue)
                        // Corner radius packed as x in the high 32 bits and y in the low 32 bits.
                        val packedRadius = (cornerPx.toRawBits().toLong() shl 32) or
                            (cornerPx.toRawBits().toLong() and 0xffffffffL)
                        val cornerCompanion = CornerRadii.companion
                        // Unpacking gives radiusX and radiusY both equal to cornerPx. For example,
                        // 12.5 px becomes 12.5 on both axes, and that repacked radius is used for
                        // all four corners.
                        val radiusX = Float.fromBits((packedRadius shr 32).toInt())
                        val radiusY = Float.fromBits((packedRadius and 0xffffffffL).toInt())
                        val left = bounds.left
                        val top = bounds.top
                        val right = bounds.right
                        val bottom = bounds.bottom
                        val radius = (radiusX.toRawBits().toLong() shl 32) or
                            (radiusY.toRawBits().toLong() and 0xffffffffL)
                        GraphicsPath.addRoundRectangle(
                            path,
                            RoundedBounds(left, top, right, bottom, radius, radius, radius, radius, null)
                        )
                    }
                } else {
                    // At or above 0.5 from drawerState.b() the end shape's outline is used, below
                    // it the start shape's. A null chosen shape throws at the !! call.
                    androidx.compose.ui.graphics.b.a(
                        path,
                        (if (!(drawerState.b() < 0.5f)) endShape else startShape)!!
                            .createOutline_Pq9zytI(size.packedValue, direction, density)
                    )
                }
                Unit
            }

            else -> {
                // Every kind not matched above lands here and draws a button. The explanation
                // kind, click callback, text, icon and style come from the slots.
                val explanationKind = first as ExplanationKind?
                val onClick = third as Function0<*>?
                val text = second as String?
                val vector = fourth as ImageVector?
                val style = fifth as FSBButtonStyle?
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldCompose = if ((changed and 0x11) != 16) true else defaultFlag
                val skipBit = changed and 1
                val fw = composer as RuntimeComposer
                if (fw.shouldExecute(skipBit, shouldCompose)) {
                    val marker = ComposerTracing.marker
                    // A null text becomes an empty string, so the button always receives a
                    // non-null label.
                    FSBButtonKt.FSBButton(
                        explanationKind, onClick, null, text ?: "", vector,
                        style, 0L, false, null, null, fw, 0, 0, 1988
                    )
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
