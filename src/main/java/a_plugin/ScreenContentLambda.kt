/*
 * Packs many small Compose pieces into one three-argument function object that closes over a
 * single callback, with index choosing the branch. Indexes 0, 1, 2, 3 and 6 emit a layout node by
 * hand on the RuntimeComposer and place content in it. Indexes 5, 7 and 8 return a Modifier, and
 * 4, 9, 10, 11 and 15 forward to composables elsewhere. Indexes 12, 13, 14 and 16 and the last
 * branch call button or sheet composables, and 17 measures one child. Every branch but 17 reads p2
 * as the Composer, and state lives only in index, callback and the composer's remembered slots.
 */
@file:Suppress("UNCHECKED_CAST")

package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evromex.android.myrecipes.presentation.composable.addIngredientButton
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.topBarNavIcon
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.demoTopBarContentLambda
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.invokeDemoTopBarContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation.invokeMealAnalysisLinkCard
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.demoTopBarActions
import com.garrorio.uicomponents.android.fsb.compose.fsbIconButton
import com.garrorio.uicomponents.android.fsb.compose.fsbTextButton

/**
 * Shared content lambda; [index] selects which piece of UI (or modifier / measure logic) is produced.
 */
class ScreenContentLambda(
    @JvmField val index: Int,
    @JvmField val callback: () -> Unit,
) : (Any?, Any?, Any?) -> Any {
    /**
     * Returns Unit from branches that emit UI, a Modifier from 5, 7 and 8, the target's result
     * from the forwarding branches and a layout result from 17. Arguments are cast with as, so
     * wrong or null arguments for the chosen index make the cast throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Read on every call whatever the index; empty is the sentinel compared by identity with
        // rememberedValue to spot a slot that was never filled.
        val boxScope = DefaultBoxScope.instance
        val empty = ComposerSentinels.empty
        val baseModifier = EmptyModifier.instance
        when (index) {
            // Ignores p1 and p3 and has no skip check, so it emits on every call. The node's
            // measure policy comes from Alignment.center, and its modifier scrolls, fills and is
            // wrapped by ScreenLayouts.insetsPadding. It holds the default error explanation.
            0 -> {
                val composer = p2 as Composer
                val alignment = Alignment.center
                val modifier = ScreenLayouts.insetsPadding(
                    ScrollModifiers.scrollable(SizeModifiers.fillAll, ScrollModifiers.rememberPosition(composer), true)
                )
                val measurePolicy = androidx.compose.foundation.layout.b.d(alignment, false)
                val keyHash = ComposeCheck.compoundKeyHash(composer).hashCode()
                val fw = composer as RuntimeComposer
                val localMap = fw.currentLocalMap()
                val modifier1 = androidx.compose.ui.a.c(composer, modifier)
                val factory = androidx.compose.ui.node.b.b
                // The applier is checked before any node is started; with none, invalidApplier is
                // called and a NullPointerException is thrown, so nothing is emitted.
                if (fw.applier == null) {
                    ComposeCheck.invalidApplier()
                    throw NullPointerException()
                }
                // startReusableNode opens the node group. While the composer is inserting, a new
                // node is built from factory; otherwise the node already in that slot is used.
                fw.startReusableNode()
                if (fw.inserting) {
                    fw.createNode(factory)
                } else {
                    fw.useNode()
                }
                // The node's values are written in a fixed order: measure policy, local map, key
                // hash, an update step, then the modifier, each paired with its own member of
                // androidx.compose.ui.node.b.
                NodeUpdater.set(composer, measurePolicy, androidx.compose.ui.node.b.f_2)
                NodeUpdater.set(composer, localMap, androidx.compose.ui.node.b.e)
                NodeUpdater.setKeyHash(composer, keyHash, androidx.compose.ui.node.b.g)
                NodeUpdater.runUpdate(composer, androidx.compose.ui.node.b.h)
                NodeUpdater.set(composer, modifier1, androidx.compose.ui.node.b.d)
                val ui = StateExplanationUiState(
                    image = R.drawable.illu_detailed_no_results,
                    title = R.string.tmde_mobile_error_default_title,
                    paragraph = R.string.tmde_mobile_error_default_text,
                    primaryButtonLabel = R.string.tmde_mobile_error_button_retry,
                )
                // The state built just above goes to showStateExplanation together with callback,
                // inside the node opened above.
                showStateExplanation(ui, null, callback, null, composer, 0, 10)
                // Closes the node opened by startReusableNode; each emitting branch pairs the two
                // one to one, and losing either unbalances the composer's groups.
                fw.end(true)
                return Unit
            }
            // Like case 0, but p1 is the insets padding and p3 the change flags, and the branch
            // can skip. The padding is applied and then marked consumed, and the theme background
            // is painted before scrolling and filling.
            1 -> {
                val padding = p1 as InsetPadding
                val composer = p2 as Composer
                var flags = p3 as Int
                // When bits 1 and 2 of flags are both clear, the padding is tested here and merged
                // in. Starting from 0, a changed padding gives 4 and an unchanged one gives 2;
                // flags that already hold 4 stay as they are.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as RuntimeComposer).changed(padding)) 4 else 2)
                }
                // shouldRun is false only when the bits under 0x13 equal 18, meaning bits 1 and 4
                // are set and bit 0 is clear. Flags of 18 give false, while 20 (16 plus a changed
                // padding) masks to 16 and gives true.
                val shouldRun = (flags and 0x13) != 18
                val fw = composer as RuntimeComposer
                // shouldExecute gets bit 0 and shouldRun; when it declines, skipToGroupEnd passes
                // over the group and the earlier output stands.
                if (fw.shouldExecute(flags and 1, shouldRun)) {
                    val alignment = Alignment.center
                    val modifier = ModifierExtensions.consumePadding(PaddingModifiers.padding(baseModifier, padding), padding)
                    val modifier1 = ScrollModifiers.scrollable(
                        ModifierExtensions.background(modifier, AppTheme.instance.colors(fw).background).then(SizeModifiers.fillAll),
                        ScrollModifiers.rememberPosition(fw),
                        true
                    )
                    val measurePolicy = androidx.compose.foundation.layout.b.d(alignment, false)
                    val keyHash = fw.compoundKeyHash.hashCode()
                    val localMap = fw.currentLocalMap()
                    val modifier2 = androidx.compose.ui.a.c(fw, modifier1)
                    val factory = androidx.compose.ui.node.b.b
                    if (fw.applier == null) {
                        ComposeCheck.invalidApplier()
                        throw NullPointerException()
                    }
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    NodeUpdater.set(fw, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdater.set(fw, localMap, androidx.compose.ui.node.b.e)
                    NodeUpdater.setKeyHash(fw, keyHash, androidx.compose.ui.node.b.g)
                    NodeUpdater.runUpdate(fw, androidx.compose.ui.node.b.h)
                    NodeUpdater.set(fw, modifier2, androidx.compose.ui.node.b.d)
                    // Built from the force-update resources with ButtonType.PRIMARY, where case 0
                    // leaves buttonType unset.
                    val ui = StateExplanationUiState(
                        image = R.drawable.illu_detailed_shopping_list_full,
                        title = R.string.tmde_mobile_forceupdate_message_title,
                        paragraph = R.string.tmde_mobile_forceupdate_message_text,
                        primaryButtonLabel = R.string.tmde_mobile_forceupdate_button_title_android,
                        buttonType = ButtonType.PRIMARY,
                    )
                    showStateExplanation(ui, null, callback, null, fw, 0, 10)
                    fw.end(true)
                } else {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            // Emits a topStart node with no modifier of its own, holding a load-more text button
            // tagged recommendationBox. p1 is not read, and only bits 0 and 4 of flags count: 16
            // gives shouldRun false, while 0 or 17 give true.
            2 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val fw = composer as RuntimeComposer
                if (fw.shouldExecute(flags and 1, shouldRun)) {
                    val measurePolicy = androidx.compose.foundation.layout.b.d(Alignment.topStart, false)
                    val keyHash = fw.compoundKeyHash.hashCode()
                    val localMap = fw.currentLocalMap()
                    val modifier = androidx.compose.ui.a.c(fw, baseModifier)
                    val factory = androidx.compose.ui.node.b.b
                    if (fw.applier == null) {
                        ComposeCheck.invalidApplier()
                        throw NullPointerException()
                    }
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    NodeUpdater.set(fw, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdater.set(fw, localMap, androidx.compose.ui.node.b.e)
                    NodeUpdater.setKeyHash(fw, keyHash, androidx.compose.ui.node.b.g)
                    NodeUpdater.runUpdate(fw, androidx.compose.ui.node.b.h)
                    NodeUpdater.set(fw, modifier, androidx.compose.ui.node.b.d)
                    val labelText = StringResources.text(fw, R.string.tmde_planning_timeline_loadmore)
                    // boxScope.align centers the tagged, filling modifier; cases 2 and 3 are the
                    // only users of the shared boxScope.
                    val modifier1 = boxScope.align(
                        TestTags.tag(baseModifier, "recommendationBox").then(SizeModifiers.fillAll),
                        Alignment.center
                    )
                    // The click wrapper lives in a composer slot. A new IndexedCallback(14,
                    // callback) is made and stored only when callback has changed or the slot
                    // still holds empty; otherwise the stored wrapper is reused, so the button
                    // keeps the same lambda across recompositions.
                    val changed = fw.changed(callback)
                    var onClick = fw.rememberedValue()
                    if (changed || onClick === empty) {
                        onClick = IndexedCallback(14, callback)
                        fw.updateRememberedValue(onClick)
                    }
                    fsbTextButton(onClick as () -> Unit, modifier1, labelText, null, 0L, null, null, null, null, fw, 0, 504)
                    fw.end(true)
                } else {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            // Identical to case 2, except that the remembered wrapper is IndexedCallback(16,
            // callback).
            3 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val fw = composer as RuntimeComposer
                if (fw.shouldExecute(flags and 1, shouldRun)) {
                    val measurePolicy = androidx.compose.foundation.layout.b.d(Alignment.topStart, false)
                    val keyHash = fw.compoundKeyHash.hashCode()
                    val localMap = fw.currentLocalMap()
                    val modifier = androidx.compose.ui.a.c(fw, baseModifier)
                    val factory = androidx.compose.ui.node.b.b
                    if (fw.applier == null) {
                        ComposeCheck.invalidApplier()
                        throw NullPointerException()
                    }
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    NodeUpdater.set(fw, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdater.set(fw, localMap, androidx.compose.ui.node.b.e)
                    NodeUpdater.setKeyHash(fw, keyHash, androidx.compose.ui.node.b.g)
                    NodeUpdater.runUpdate(fw, androidx.compose.ui.node.b.h)
                    NodeUpdater.set(fw, modifier, androidx.compose.ui.node.b.d)
                    val labelText = StringResources.text(fw, R.string.tmde_planning_timeline_loadmore)
                    val modifier1 = boxScope.align(
                        TestTags.tag(baseModifier, "recommendationBox").then(SizeModifiers.fillAll),
                        Alignment.center
                    )
                    val changed = fw.changed(callback)
                    var onClick = fw.rememberedValue()
                    if (changed || onClick === empty) {
                        onClick = IndexedCallback(16, callback)
                        fw.updateRememberedValue(onClick)
                    }
                    fsbTextButton(onClick as () -> Unit, modifier1, labelText, null, 0L, null, null, null, null, fw, 0, 504)
                    fw.end(true)
                } else {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            // Cases 4, 9, 10, 11 and 15 pass callback and the three arguments on, with p1 cast to
            // the scope each target takes (ColumnContentScope for 10, RowContentScope for the
            // rest), and return the target's result.
            4 -> {
                return topBarNavIcon(callback, p1 as RowContentScope, p2 as Composer, p3 as Int)
            }
            // Builds a Modifier inside its own replace group; the indication read from
            // IndicationLocals.localIndication decides whether an interaction source is needed.
            5 -> {
                val composer = p2 as Composer
                val fw = composer as RuntimeComposer
                fw.startReplaceGroup(-756081143)
                val indication = fw.consume(IndicationLocals.localIndication) as IndicationSource?
                var interactionSource: InteractionTracker? = null
                // For a NodeIndication the source stays null and an empty group is opened and
                // closed. Otherwise a separate group takes the source from its slot, or creates
                // one with InteractionSources.create when the slot is empty. The distinct keys
                // keep the two branches' slots apart.
                if (indication is NodeIndication) {
                    fw.startReplaceGroup(-1604682242)
                    fw.end(false)
                } else {
                    fw.startReplaceGroup(-1604549624)
                    val remembered = fw.rememberedValue()
                    interactionSource = (if (remembered === empty) InteractionSources.create(fw) else remembered) as InteractionTracker?
                    fw.end(false)
                }
                // The source, indication and callback go to androidx.compose.foundation.b.a on a
                // fresh EmptyModifier, and the outer group is closed before the result is
                // returned.
                val modifier = androidx.compose.foundation.b.a(EmptyModifier.instance, interactionSource, indication, true, null, callback)
                fw.end(false)
                return modifier
            }
            // Emits a full-width, wrapped-height node with spacing_5s as its fourth padding value
            // and the theme surface color behind a rectangle shape. The layout inside is then
            // chosen by window width.
            6 -> {
                val composer = p2 as Composer
                val modifier = ShapeModifiers.background(
                    PaddingModifiers.paddingSides(
                        SizeModifiers.wrapHeight(SizeModifiers.fillWidth(baseModifier, 1.0f)),
                        0.0f,
                        0.0f,
                        0.0f,
                        Dimensions.resolve(composer, R.dimen.spacing_5s),
                        7
                    ),
                    ThemeAccess.current(composer).colors.surface,
                    ShapeConstants.rectangle
                )
                val measurePolicy = androidx.compose.foundation.layout.b.d(Alignment.topStart, false)
                val keyHash = ComposeCheck.compoundKeyHash(composer).hashCode()
                val fw = composer as RuntimeComposer
                val localMap = fw.currentLocalMap()
                val modifier1 = androidx.compose.ui.a.c(composer, modifier)
                val factory = androidx.compose.ui.node.b.b
                if (fw.applier == null) {
                    ComposeCheck.invalidApplier()
                    throw NullPointerException()
                }
                fw.startReusableNode()
                if (fw.inserting) {
                    fw.createNode(factory)
                } else {
                    fw.useNode()
                }
                NodeUpdater.set(composer, measurePolicy, androidx.compose.ui.node.b.f_2)
                NodeUpdater.set(composer, localMap, androidx.compose.ui.node.b.e)
                NodeUpdater.setKeyHash(composer, keyHash, androidx.compose.ui.node.b.g)
                NodeUpdater.runUpdate(composer, androidx.compose.ui.node.b.h)
                NodeUpdater.set(composer, modifier1, androidx.compose.ui.node.b.d)
                // WindowSize.isWide picks wideContent or narrowContent, each in its own replace
                // group, so a width change swaps groups instead of reusing the other layout's
                // slots; both receive callback.
                if (WindowSize.isWide(composer)) {
                    fw.startReplaceGroup(1563612649)
                    ScreenLayouts.wideContent(callback, composer, 0)
                    fw.end(false)
                } else {
                    fw.startReplaceGroup(1563686088)
                    ScreenLayouts.narrowContent(callback, composer, 6)
                    fw.end(false)
                }
                fw.end(true)
                return Unit
            }
            // Extends p1's Modifier. The interaction source comes from the slot, or is created
            // when the slot is empty, and a ripple is made on each call. ClickCallback(19,
            // callback) is renewed only when callback changes or its slot is empty, and all of
            // these go to androidx.compose.foundation.b.b.
            7 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val fw = composer as RuntimeComposer
                fw.startReplaceGroup(633943544)
                val remembered = fw.rememberedValue()
                val interactionSource = (if (remembered === empty) InteractionSources.create(fw) else remembered) as InteractionTracker?
                val ripple = Ripples.create(0.0f, 7, 0L, false)
                val changed = fw.changed(callback)
                var onClick = fw.rememberedValue()
                if (changed || onClick === empty) {
                    onClick = ClickCallback(19, callback)
                    fw.updateRememberedValue(onClick)
                }
                val modifier1 = androidx.compose.foundation.b.b(modifier, interactionSource, ripple, false, null, onClick as () -> Unit, 28)
                fw.end(false)
                return modifier1
            }
            // Same as case 7, apart from its group key and the wrapper ClickCallback(18,
            // callback).
            8 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val fw = composer as RuntimeComposer
                fw.startReplaceGroup(189999901)
                val remembered = fw.rememberedValue()
                val interactionSource = (if (remembered === empty) InteractionSources.create(fw) else remembered) as InteractionTracker?
                val ripple = Ripples.create(0.0f, 7, 0L, false)
                val changed = fw.changed(callback)
                var onClick = fw.rememberedValue()
                if (changed || onClick === empty) {
                    onClick = ClickCallback(18, callback)
                    fw.updateRememberedValue(onClick)
                }
                val modifier1 = androidx.compose.foundation.b.b(modifier, interactionSource, ripple, false, null, onClick as () -> Unit, 28)
                fw.end(false)
                return modifier1
            }
            9 -> {
                return invokeDemoTopBarContent(callback, p1 as RowContentScope, p2 as Composer, p3 as Int)
            }
            10 -> {
                return invokeMealAnalysisLinkCard(callback, p1 as ColumnContentScope, p2 as Composer, p3 as Int)
            }
            11 -> {
                return demoTopBarContentLambda(callback, p1 as RowContentScope, p2 as Composer, p3 as Int)
            }
            // Ignores p1 and p3 and always emits an icon button with the standard icon style and
            // secondary tint, passing callback straight through with no remembered wrapper.
            12 -> {
                val composer = p2 as Composer
                val iconStyle = IconStyles.standard
                val tint = ButtonTint.secondary
                fsbIconButton(callback, null, iconStyle, null, tint, composer, 24576, 10)
                return Unit
            }
            // Always emits the icon action tagged myRecipesSortButton with primary tint, handing
            // callback straight to it.
            13 -> {
                val composer = p2 as Composer
                val modifier = TestTags.tag(baseModifier, "myRecipesSortButton")
                val tint = ButtonTint.primary
                ActionButtons.iconAction(callback, modifier, false, null, null, tint, composer, 1572912, 60)
                return Unit
            }
            // Follows the same rule as case 2, where flags of 16 skip. When it runs, it places the
            // add-ingredient button with spacing_3s as its fourth padding value.
            14 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val changedBit = flags and 1
                val fw = composer as RuntimeComposer
                if (fw.shouldExecute(changedBit, shouldRun)) {
                    val bottom = Dimensions.resolve(fw, R.dimen.spacing_3s)
                    addIngredientButton(PaddingModifiers.paddingSides(EmptyModifier.instance, 0.0f, 0.0f, 0.0f, bottom, 7), callback, fw, 0)
                } else {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                return demoTopBarActions(callback, p1 as RowContentScope, p2 as Composer, p3 as Int)
            }
            // Same skip rule; when it runs, it shows BottomSheetContent with callback.
            16 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val changedBit = flags and 1
                val fw = composer as RuntimeComposer
                if (fw.shouldExecute(changedBit, shouldRun)) {
                    BottomSheetContent.show(callback, fw, 0)
                } else {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            // Layout branch: p1 is the measure scope, p2 the child and p3 its constraints.
            // callback is invoked on every measure and must return a DpValue.
            17 -> {
                // Measures the content with a max height taken from the callback's Dp value (unless unspecified).
                val scope = p1 as androidx.compose.ui.layout.s
                val measurable = p2 as LayoutMeasurable
                val constraints = p3 as LayoutConstraints
                val heightProvider: Function0<*> = callback
                val height = (heightProvider.invoke() as DpValue).value
                val constraintsValue = constraints.value
                // An unspecified Dp enters as 0 rather than a pixel count, and a Dp that rounds to
                // 300 px enters as 300. constrainHeight combines that number with
                // constraints.value to give maxHeight.
                val maxHeight = ConstraintHelpers.constrainHeight(
                    if (!DpValue.isSame(height, DpValue.unspecified)) scope.roundToPx_0680j_4(height) else 0,
                    constraintsValue
                )
                // The child is measured with constraints.value carried over and maxHeight
                // supplied. It is then laid out through androidx.compose.ui.layout.s.Q with two of
                // the placeable's members and a PlacementCallback over it.
                val placeable = measurable.measure(LayoutConstraints.copyWith(0, constraints.value, 0, maxHeight, 0, 11))
                return androidx.compose.ui.layout.s.Q(scope, placeable.c, placeable.v_2, PlacementCallback(placeable, 18))
            }
            else -> {
                // Any index not matched above, including negatives and 18 or more, lands here;
                // under the same skip rule it shows BottomSheetOptions with callback.
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val changedBit = flags and 1
                val fw = composer as RuntimeComposer
                if (fw.shouldExecute(changedBit, shouldRun)) {
                    BottomSheetOptions.show(callback, fw, 0)
                } else {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
