package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.ActionLambda
import a_plugin.Alignments
import a_plugin.AlphaLayerCallback
import a_plugin.AnimationSpecs
import a_plugin.Animatables
import a_plugin.Arrangements
import a_plugin.BackgroundModifiers
import a_plugin.BoxScopeImpl
import a_plugin.ColumnLayout
import a_plugin.ComposeErrors
import a_plugin.ComposeHelpers
import a_plugin.ComposerConstants
import a_plugin.CompositeKeyHelpers
import a_plugin.CompositionScope
import a_plugin.CustomTrailing
import a_plugin.Dimens
import a_plugin.DpSizes
import a_plugin.DropdownTrailing
import a_plugin.EffectHelpers
import a_plugin.EmptyModifier
import a_plugin.FloatAnimatable
import a_plugin.GraphicsModifiers
import a_plugin.IconComposables
import a_plugin.IndexedSelectCallback
import a_plugin.IndicationModifiers
import a_plugin.IndicatorOffsetCallback
import a_plugin.IndicatorPolicy
import a_plugin.InsetsFilters
import a_plugin.InsetsHolder
import a_plugin.InsetsSides
import a_plugin.InteractionSourceState
import a_plugin.InteractionSources
import a_plugin.IntrinsicMeasure
import a_plugin.LayoutModifiers
import a_plugin.ModifierExtensions
import a_plugin.MutableStateValue
import a_plugin.NavigationStyle
import a_plugin.NoTrailing
import a_plugin.NodeUpdates
import a_plugin.OffsetModifiers
import a_plugin.PaddingModifiers
import a_plugin.PainterResources
import a_plugin.PointerInputModifiers
import a_plugin.Preconditions
import a_plugin.RestartBlock
import a_plugin.Ripples
import a_plugin.RowLayout
import a_plugin.ScrollModifiers
import a_plugin.Shapes
import a_plugin.SizeModifiers
import a_plugin.TabInfoCallback
import a_plugin.TabItem
import a_plugin.TabLayoutRegistry
import a_plugin.TabNavigationRestart
import a_plugin.TabPositionCallback
import a_plugin.TabState
import a_plugin.TextComposables
import a_plugin.ThemeProvider
import a_plugin.TrailingBadges
import a_plugin.TrailingContentRestart
import a_plugin.TrailingContentType
import a_plugin.TypographyProvider
import a_plugin.UnitDensity
import a_plugin.RuntimeComposer
import a_plugin.WeightModifier

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.n

import com.garrorio.evromex.R

import kotlin.coroutines.EmptyCoroutineContext

/**
 * Tab row that lays the items out either as equally weighted fixed tabs or as a horizontally
 * scrollable row. An indicator line under the selected tab is driven by two animatables, and drag
 * handling is optional.
 */
@Suppress("UNCHECKED_CAST")
public fun FSBTabNavigation(
    items: List<TabItem>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier,
    switchContentStyle: NavigationStyle,
    showPolicy: IndicatorPolicy?,
    composer: Composer,
    changedFlags: Int,
    defaultFlags: Int,
) {
    val composerImpl = composer as RuntimeComposer
    composerImpl.startRestartGroup(-2063828882)
    val applier = composerImpl.applier
    // Collect which parameters changed so that recomposition can be skipped
    var dirty: Int
    // Each parameter owns a three-bit group in the flags. When the caller left a group at zero,
    // the composer compares the value here and writes 4 (changed) or 2 (unchanged), shifted into
    // that group; for selectedIndex that is 32 or 16.
    if ((changedFlags and 6) == 0) {
        dirty = (if (composerImpl.changedInstance(items)) 4 else 2) or changedFlags
    } else {
        dirty = changedFlags
    }
    if ((changedFlags and 0x30) == 0) {
        dirty = dirty or if (composerImpl.changedInt(selectedIndex)) 32 else 16
    }
    if ((changedFlags and 0x180) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onSelect)) 256 else 128
    }
    if ((changedFlags and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.changed(modifier)) 2048 else 1024
    }
    // These bits are set whatever changedFlags holds, so no comparison runs for them, and
    // switchContentStyle takes no part in any comparison.
    var dirtyWithStyle = 0x30000 or dirty
    // Bit 0x40 of defaultFlags means showPolicy was left at its default. Its group is then filled
    // with 0x180000, and the value becomes IndicatorPolicy.Always.
    val policyDefaulted = defaultFlags and 0x40
    if (policyDefaulted != 0) {
        dirtyWithStyle = 0x1b0000 or dirty
    } else if ((changedFlags and 0x180000) == 0) {
        // showPolicy is compared by ordinal, with null mapped to -1, so null and a real policy
        // never read as equal.
        dirtyWithStyle = dirtyWithStyle or if (composerImpl.changedInt(showPolicy?.ordinal ?: -1)) 1048576 else 524288
    }
    // 0xc00000 is likewise forced in without a comparison.
    val finalDirty = 0xc00000 or dirtyWithStyle
    val effectiveShow: IndicatorPolicy?
    if (composerImpl.shouldExecute(finalDirty and 1, (0x492493 and finalDirty) != 4793490)) {
        if (policyDefaulted != 0) {
            effectiveShow = IndicatorPolicy.Always
        } else {
            effectiveShow = showPolicy
        }
        val empty = ComposerConstants.Empty
        // Remembered values are kept by position, so these reads must run in the same order on
        // every pass. Adding, removing or moving one shifts what each later read returns.
        var scopeValue = composerImpl.rememberedValue()
        if (scopeValue === empty) {
            scopeValue = EffectHelpers.createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
            composerImpl.updateRememberedValue(scopeValue)
        }
        val coroutineScope = scopeValue as CompositionScope
        var switchTextValue = composerImpl.rememberedValue()
        if (switchTextValue === empty) {
            switchTextValue = androidx.compose.runtime.a.h(false)
            composerImpl.updateRememberedValue(switchTextValue)
        }
        val showSwitchText = switchTextValue as MutableStateValue
        // Dragging is off only when the style is not SwitchContent and showSwitchText is true. The
        // fixed row writes showSwitchText back to false, so dragging is on again on the next pass.
        val dragEnabled = !(switchContentStyle != NavigationStyle.SwitchContent && (showSwitchText.value as Boolean))
        var registryValue = composerImpl.rememberedValue()
        if (registryValue === empty) {
            registryValue = TabLayoutRegistry()
            composerImpl.updateRememberedValue(registryValue)
        }
        val tabRegistry = registryValue as TabLayoutRegistry
        var offsetValue = composerImpl.rememberedValue()
        if (offsetValue === empty) {
            // Both animatables start at 0 and survive recomposition. They are handed to the
            // selection effect, the drag handler and the indicator.
            offsetValue = Animatables.createAnimatable(0.0f)
            composerImpl.updateRememberedValue(offsetValue)
        }
        val indicatorOffset = offsetValue as FloatAnimatable
        var widthValue = composerImpl.rememberedValue()
        if (widthValue === empty) {
            widthValue = Animatables.createAnimatable(0.0f)
            composerImpl.updateRememberedValue(widthValue)
        }
        val indicatorWidth = widthValue as FloatAnimatable
        var draggingValue = composerImpl.rememberedValue()
        if (draggingValue === empty) {
            draggingValue = androidx.compose.runtime.a.h(false)
            composerImpl.updateRememberedValue(draggingValue)
        }
        val isDragging = draggingValue as MutableStateValue
        val currentIndex = androidx.compose.runtime.a.m(selectedIndex, composerImpl)
        val shiftedDirty = finalDirty shr 6
        val currentOnSelect = androidx.compose.runtime.a.m(onSelect, composerImpl)
        val registryEntries = tabRegistry.readState().entries
        // (finalDirty and 0x70) == 32 means selectedIndex's group reads "changed". The effect body
        // is rebuilt for a new index or for new animatable instances.
        val selectionChanged = ((finalDirty and 0x70) == 32) or composerImpl.changedInstance(indicatorOffset) or
            composerImpl.changedInstance(indicatorWidth)
        var selectionEffect = composerImpl.rememberedValue()
        if (selectionChanged || selectionEffect === empty) {
            selectionEffect = `FSBTabNavigationKt$FSBTabNavigation$1$1`(tabRegistry, selectedIndex, isDragging,
                indicatorOffset, indicatorWidth, null)
            composerImpl.updateRememberedValue(selectionEffect)
        }
        // Keyed on selectedIndex and the registry entries, so the effect restarts when the
        // selection moves or when the registry's entries change.
        EffectHelpers.launchedEffectWithTwoKeys(selectedIndex, registryEntries,
            selectionEffect as Function2<Any?, Any?, Any?>, composerImpl)
        val baseModifier = EmptyModifier.INSTANCE
        val dragModifier: Modifier
        if (dragEnabled) {
            // Both branches open and close a replace group, even the empty one, so the group
            // structure has the same shape whichever branch runs.
            composerImpl.startReplaceGroup(-1067442556)
            val tabCount = items.size
            // Any change in a captured value builds a new handler, so it never works with an old
            // index, callback, item list or scope.
            val dragChanged = composerImpl.changedInstance(indicatorOffset) or composerImpl.changedInstance(indicatorWidth) or
                composerImpl.changedInstance(items) or composerImpl.changed(currentIndex) or
                composerImpl.changed(currentOnSelect) or composerImpl.changedInstance(coroutineScope)
            var dragHandler = composerImpl.rememberedValue()
            if (dragChanged || dragHandler === empty) {
                dragHandler = `FSBTabNavigationKt$FSBTabNavigation$dragModifier$1$1`(isDragging, indicatorOffset,
                    indicatorWidth, tabRegistry, coroutineScope, items, currentIndex, currentOnSelect)
                composerImpl.updateRememberedValue(dragHandler)
            }
            // The tab count is the pointerInput key, so gesture handling restarts when tabs are
            // added or removed.
            dragModifier = PointerInputModifiers.pointerInput(baseModifier, tabCount, dragHandler as PointerInputEventHandler)
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(-1064868161)
            composerImpl.end(false)
            dragModifier = baseModifier
        }
        val indicatorColor = ThemeProvider.current(composerImpl).borders.indicator
        val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Top, Alignments.Start, composerImpl, 0)
        val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
        val columnLocals = composerImpl.currentCompositionLocalMap()
        val columnModifier = androidx.compose.ui.a.c(composerImpl, modifier)
        val nodeConstructor = androidx.compose.ui.node.b.b
        // Nodes can only be emitted with an applier present; without one an error is raised before
        // any node is created.
        if (applier == null) {
            ComposeErrors.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.b.f_2
        NodeUpdates.set(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.b.e
        NodeUpdates.set(composerImpl, columnLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.b.g
        // The key hash is written only on insertion or when the stored one differs.
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
            CompositeKeyHelpers.applyCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.b.d
        NodeUpdates.set(composerImpl, columnModifier, setModifier)
        val styleOrdinal = switchContentStyle.ordinal
        val boxScope = BoxScopeImpl.INSTANCE
        // Ordinal 0 takes the fixed row, 1 and 2 share the scrollable row, and any other ordinal
        // throws.
        if (styleOrdinal != 0) {
            if (styleOrdinal != 1 && styleOrdinal != 2) {
                throw ComposeHelpers.invalidBranch(composerImpl, -248067218, false)
            }
            // Scrollable tab row
            composerImpl.startReplaceGroup(902167559)
            val scrollState = ScrollModifiers.rememberScrollState(composerImpl)
            val maxScroll = scrollState.maxValueState.intValue
            val scrollChanged = composerImpl.changed(scrollState)
            var scrollEffect = composerImpl.rememberedValue()
            if (scrollChanged || scrollEffect === empty) {
                scrollEffect = `FSBTabNavigationKt$FSBTabNavigation$2$2$1`(scrollState, showSwitchText, null)
                composerImpl.updateRememberedValue(scrollEffect)
            }
            // Keyed on the maximum scroll value, so the effect restarts whenever the scrollable
            // range changes, for example when tabs are added or change width.
            EffectHelpers.launchedEffectWithKey(composerImpl, maxScroll, scrollEffect as Function2<Any?, Any?, Any?>)
            val insets = InsetsHolder.shared.current(composerImpl).systemInsets
            // Only the horizontal system insets are applied here; vertical insets are left to the
            // parent.
            val scrollingModifier = LayoutModifiers.intrinsicHeight(
                ScrollModifiers.horizontalScroll(
                    SizeModifiers.fillMaxWidth(
                        LayoutModifiers.insetsPadding(baseModifier, InsetsFilters.only(insets, InsetsSides.Horizontal)),
                        1.0f,
                    ),
                    scrollState,
                    false,
                ),
                IntrinsicMeasure.Min,
            ).then(dragModifier)
            val boxPolicy = androidx.compose.foundation.layout.b.d(Alignments.TopStart, false)
            val boxKeyHash = composerImpl.compoundKeyHash.hashCode()
            val boxLocals = composerImpl.currentCompositionLocalMap()
            val boxModifier = androidx.compose.ui.a.c(composerImpl, scrollingModifier)
            if (applier == null) {
                ComposeErrors.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            NodeUpdates.set(composerImpl, boxPolicy, setMeasurePolicy)
            NodeUpdates.set(composerImpl, boxLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                CompositeKeyHelpers.applyCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            NodeUpdates.set(composerImpl, boxModifier, setModifier)
            val rowPolicy = RowLayout.rowMeasurePolicy(
                Arrangements.spacedBy(Dimens.dimensionResource(composerImpl, R.dimen.spacing_2s)),
                Alignments.Top,
                composerImpl,
                0,
            )
            val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
            val rowLocals = composerImpl.currentCompositionLocalMap()
            val rowModifier = androidx.compose.ui.a.c(composerImpl, baseModifier)
            if (applier == null) {
                ComposeErrors.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            NodeUpdates.set(composerImpl, rowPolicy, setMeasurePolicy)
            NodeUpdates.set(composerImpl, rowLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                CompositeKeyHelpers.applyCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            val tabIterator = LayoutHelpers.applyModifierAndIterate(composerImpl, rowModifier, setModifier, -1344909142, items)
            var index = 0
            while (tabIterator.hasNext()) {
                val tab = tabIterator.next() as TabItem
                val nextIndex = index + 1
                // A selectedIndex outside 0 until items.size, such as -1, selects no tab.
                val isSelected = index == selectedIndex
                val indexChanged = composerImpl.changedInt(index)
                var positionCallback = composerImpl.rememberedValue()
                if (indexChanged || positionCallback === empty) {
                    positionCallback = TabPositionCallback(tabRegistry, index, 1)
                    composerImpl.updateRememberedValue(positionCallback)
                }
                val tabModifier = ModifierExtensions.onPositioned(baseModifier, positionCallback as Function1<Any?, Any?>)
                // (finalDirty and 0x380) == 256 means onSelect's group reads "changed". The click
                // lambda is then rebuilt around the new callback, and it is also rebuilt when the
                // index differs.
                val clickChanged = ((finalDirty and 0x380) == 256) or composerImpl.changedInt(index)
                var clickCallback = composerImpl.rememberedValue()
                if (clickChanged || clickCallback === empty) {
                    clickCallback = IndexedSelectCallback(onSelect, index, 2)
                    composerImpl.updateRememberedValue(clickCallback)
                }
                val onClick = clickCallback as () -> Unit
                // The trailing click callback is rebuilt when the tab or its index changes.
                val infoChanged = composerImpl.changed(tab) or composerImpl.changedInt(index)
                var infoCallback = composerImpl.rememberedValue()
                if (infoChanged || infoCallback === empty) {
                    infoCallback = TabInfoCallback(tab, index, 1)
                    composerImpl.updateRememberedValue(infoCallback)
                }
                val onTrailingClick = infoCallback as () -> Unit
                // Shifting finalDirty right by 6 moves showPolicy's group (0x380000) onto FSBTab's
                // displayPolicy group (0xe000). For example, a "changed" 0x100000 arrives as
                // 0x4000, and FSBTab takes it as changed without comparing again. 0x180000 fills
                // FSBTab's last group, so its own comparison for that group does not run.
                FSBTab(tab, isSelected, onClick, tabModifier, effectiveShow, onTrailingClick, composerImpl,
                    (shiftedDirty and 0xe000) or 0x180000)
                index = nextIndex
            }
            composerImpl.end(false)
            composerImpl.end(true)
            // The indicator is drawn only once its width animatable has left its initial 0, so a
            // zero-width line is never emitted.
            if ((indicatorWidth.value as Number).toFloat() > 0.0f) {
                composerImpl.startReplaceGroup(761565705)
                val offsetChanged = composerImpl.changedInstance(indicatorOffset)
                var offsetCallback = composerImpl.rememberedValue()
                if (offsetChanged || offsetCallback === empty) {
                    offsetCallback = IndicatorOffsetCallback(indicatorOffset, 1)
                    composerImpl.updateRememberedValue(offsetCallback)
                }
                val indicatorModifier = SizeModifiers.width(
                    OffsetModifiers.offset(baseModifier, offsetCallback as Function1<Any?, Any?>),
                    (composerImpl.consume(n.h) as UnitDensity).toDp((indicatorWidth.value as Number).toFloat()),
                )
                val indicatorLine = BackgroundModifiers.background(SizeModifiers.height(indicatorModifier, 2.0f),
                    indicatorColor, Shapes.Rectangle)
                androidx.compose.foundation.layout.b.a(boxScope.align(indicatorLine, Alignments.BottomStart), composerImpl, 0)
            } else {
                // The empty group keeps this branch balanced with the indicator branch.
                composerImpl.startReplaceGroup(746319409)
            }
            composerImpl.end(false)
            composerImpl.end(true)
            composerImpl.end(false)
        } else {
            // Fixed tab row with equally weighted tabs
            composerImpl.startReplaceGroup(899840172)
            showSwitchText.value = false
            val insets = InsetsHolder.shared.current(composerImpl).systemInsets
            val paddedModifier = LayoutModifiers.insetsPadding(baseModifier, InsetsFilters.only(insets, InsetsSides.Horizontal))
            val boxPolicy = androidx.compose.foundation.layout.b.d(Alignments.TopStart, false)
            val boxKeyHash = composerImpl.compoundKeyHash.hashCode()
            val boxLocals = composerImpl.currentCompositionLocalMap()
            val boxModifier = androidx.compose.ui.a.c(composerImpl, paddedModifier)
            if (applier == null) {
                ComposeErrors.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            NodeUpdates.set(composerImpl, boxPolicy, setMeasurePolicy)
            NodeUpdates.set(composerImpl, boxLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                CompositeKeyHelpers.applyCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            NodeUpdates.set(composerImpl, boxModifier, setModifier)
            val rowContentModifier = LayoutModifiers.intrinsicHeight(SizeModifiers.fillMaxWidth(baseModifier, 1.0f),
                IntrinsicMeasure.Min).then(dragModifier)
            val rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.Start, Alignments.Top, composerImpl, 0)
            val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
            val rowLocals = composerImpl.currentCompositionLocalMap()
            val rowModifier = androidx.compose.ui.a.c(composerImpl, rowContentModifier)
            if (applier == null) {
                ComposeErrors.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            NodeUpdates.set(composerImpl, rowPolicy, setMeasurePolicy)
            NodeUpdates.set(composerImpl, rowLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                CompositeKeyHelpers.applyCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            val tabIterator = LayoutHelpers.applyModifierAndIterate(composerImpl, rowModifier, setModifier, 2061474184, items)
            var index = 0
            while (tabIterator.hasNext()) {
                val tab = tabIterator.next() as TabItem
                val nextIndex = index + 1
                val isSelected = index == selectedIndex
                if (!(1.0f > 0.0)) {
                    Preconditions.illegalArgument("invalid weight; must be greater than zero")
                }
                val weight = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                val indexChanged = composerImpl.changedInt(index)
                var positionCallback = composerImpl.rememberedValue()
                if (indexChanged || positionCallback === empty) {
                    positionCallback = TabPositionCallback(tabRegistry, index, 0)
                    composerImpl.updateRememberedValue(positionCallback)
                }
                val tabModifier = ModifierExtensions.onPositioned(weight, positionCallback as Function1<Any?, Any?>)
                val clickChanged = ((finalDirty and 0x380) == 256) or composerImpl.changedInt(index)
                var clickCallback = composerImpl.rememberedValue()
                if (clickChanged || clickCallback === empty) {
                    clickCallback = IndexedSelectCallback(onSelect, index, 1)
                    composerImpl.updateRememberedValue(clickCallback)
                }
                val onClick = clickCallback as () -> Unit
                val infoChanged = composerImpl.changed(tab) or composerImpl.changedInt(index)
                var infoCallback = composerImpl.rememberedValue()
                if (infoChanged || infoCallback === empty) {
                    infoCallback = TabInfoCallback(tab, index, 0)
                    composerImpl.updateRememberedValue(infoCallback)
                }
                FSBTab(tab, isSelected, onClick, tabModifier, effectiveShow, infoCallback as () -> Unit, composerImpl,
                    (shiftedDirty and 0xe000) or 0x180000)
                index = nextIndex
            }
            composerImpl.end(false)
            composerImpl.end(true)
            // The divider and the indicator share this 2-high line at BottomStart. The divider is
            // placed first, so the indicator draws over it.
            val lineHeight = 2.0f
            val dividerModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(baseModifier, 1.0f), lineHeight)
            val dividerColor = ThemeProvider.current(composerImpl).borders.divider
            val rectangle = Shapes.Rectangle
            val divider = BackgroundModifiers.background(dividerModifier, dividerColor, rectangle)
            val bottomStart = Alignments.BottomStart
            androidx.compose.foundation.layout.b.a(boxScope.align(divider, bottomStart), composerImpl, 0)
            if ((indicatorWidth.value as Number).toFloat() > 0.0f) {
                composerImpl.startReplaceGroup(1515739552)
                val offsetChanged = composerImpl.changedInstance(indicatorOffset)
                var offsetCallback = composerImpl.rememberedValue()
                if (offsetChanged || offsetCallback === empty) {
                    offsetCallback = IndicatorOffsetCallback(indicatorOffset, 0)
                    composerImpl.updateRememberedValue(offsetCallback)
                }
                androidx.compose.foundation.layout.b.a(
                    boxScope.align(
                        BackgroundModifiers.background(
                            SizeModifiers.height(
                                SizeModifiers.width(
                                    OffsetModifiers.offset(baseModifier, offsetCallback as Function1<Any?, Any?>),
                                    (composerImpl.consume(n.h) as UnitDensity).toDp((indicatorWidth.value as Number).toFloat()),
                                ),
                                lineHeight,
                            ),
                            indicatorColor,
                            rectangle,
                        ),
                        bottomStart,
                    ),
                    composerImpl,
                    0,
                )
            } else {
                composerImpl.startReplaceGroup(1502702440)
            }
            composerImpl.end(false)
            composerImpl.end(true)
            composerImpl.end(false)
        }
        composerImpl.startReplaceGroup(888521514)
        composerImpl.end(false)
        composerImpl.end(true)
    } else {
        // On a skipped pass effectiveShow keeps the raw showPolicy. defaultFlags is passed on as
        // well, so a restart applies the Always default again.
        composerImpl.skipToGroupEnd()
        effectiveShow = showPolicy
    }
    // The restart block repeats the call with the same arguments and flags when only this scope
    // recomposes. When the scope is null, nothing is registered.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = TabNavigationRestart(items, selectedIndex, onSelect, modifier, switchContentStyle,
            effectiveShow, changedFlags, defaultFlags)
    }
}

/**
 * One tab: a label, optional trailing content that fades according to the resolved policy, and a
 * 2-high bottom box.
 */
@Suppress("UNCHECKED_CAST")
public fun FSBTab(
    tab: TabItem,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    displayPolicy: IndicatorPolicy?,
    onTrailingClick: () -> Unit,
    composer: Composer,
    changedFlags: Int,
) {
    val composerImpl = composer as RuntimeComposer
    composerImpl.startRestartGroup(1442784494)
    val applier = composerImpl.applier
    var dirty: Int
    if ((changedFlags and 6) == 0) {
        dirty = (if (composerImpl.changed(tab)) 4 else 2) or changedFlags
    } else {
        dirty = changedFlags
    }
    if ((changedFlags and 0x30) == 0) {
        dirty = dirty or if (composerImpl.changedBoolean(selected)) 32 else 16
    }
    if ((changedFlags and 0x180) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onClick)) 256 else 128
    }
    if ((changedFlags and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.changed(modifier)) 2048 else 1024
    }
    if ((changedFlags and 0x6000) == 0) {
        dirty = dirty or if (composerImpl.changedInt(displayPolicy?.ordinal ?: -1)) 16384 else 8192
    }
    if ((0x30000 and changedFlags) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onTrailingClick)) 131072 else 65536
    }
    if ((0x180000 and changedFlags) == 0) {
        // Callers in this file pass 0x180000, so this comparison does not run for them.
        dirty = dirty or if (composerImpl.changed(null)) 1048576 else 524288
    }
    // Same skip rule as the tab row. 0x92493 keeps bit 0 and each group's low bit, and 599186 is
    // 0x92492.
    if (composerImpl.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
        val remembered = composerImpl.rememberedValue()
        val empty = ComposerConstants.Empty
        // The interaction source is created once and then reused, so the pressed state persists
        // across passes.
        val interactionSource =
            (if (remembered === empty) InteractionSources.rememberMutable(composerImpl) else remembered) as InteractionSourceState
        val isPressed = androidx.compose.foundation.interaction.a.c(interactionSource, composerImpl)

        // Disabled wins over Active, and Active over Pressed. A selected tab with enabled false is
        // Disabled, and a pressed selected tab stays Active.
        val state = when {
            !tab.enabled -> TabState.Disabled
            selected -> TabState.Active
            isPressed.value as Boolean -> TabState.Pressed
            else -> TabState.Default
        }

        val stateOrdinal = state.ordinal
        val contentColor: Long
        // Ordinal 0 uses the primary text color, 1 and 2 the accent color, and 3 the disabled
        // color; any other ordinal throws.
        if (stateOrdinal != 0) {
            if (stateOrdinal != 1 && stateOrdinal != 2) {
                if (stateOrdinal != 3) {
                    throw ComposeHelpers.invalidBranch(composerImpl, -758515606, false)
                }
                composerImpl.startReplaceGroup(-758506683)
                contentColor = ThemeProvider.current(composerImpl).texts.disabled
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(-758509381)
                contentColor = ThemeProvider.current(composerImpl).texts.accent
                composerImpl.end(false)
            }
        } else {
            composerImpl.startReplaceGroup(-758513250)
            contentColor = ThemeProvider.current(composerImpl).texts.primary
            composerImpl.end(false)
        }

        val baseModifier = EmptyModifier.INSTANCE
        // A test tag is added only when the tab has one.
        val testTagModifier = tab.testTag?.let { ModifierExtensions.testTag(baseModifier, it) } ?: baseModifier

        // The interaction source passed here is the same one whose pressed state chose the tab
        // state.
        val clickableModifier = androidx.compose.foundation.b.b(modifier.then(testTagModifier), interactionSource, null,
            tab.enabled, null, onClick, 24)
        val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Top, Alignments.CenterHorizontally, composerImpl, 48)
        val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
        val columnLocals = composerImpl.currentCompositionLocalMap()
        val columnModifier = androidx.compose.ui.a.c(composerImpl, clickableModifier)
        val nodeConstructor = androidx.compose.ui.node.b.b
        if (applier == null) {
            ComposeErrors.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.b.f_2
        NodeUpdates.set(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.b.e
        NodeUpdates.set(composerImpl, columnLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.b.g
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
            CompositeKeyHelpers.applyCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.b.d
        NodeUpdates.set(composerImpl, columnModifier, setModifier)
        val paddedModifier = PaddingModifiers.symmetricPadding(baseModifier,
            Dimens.dimensionResource(composerImpl, R.dimen.spacing_2s), 0.0f, 2)
        val rowPolicy = ComposeHelpers.spacedRowMeasurePolicy(R.dimen.spacing_0_75s, composerImpl,
            Alignments.CenterVertically, composerImpl, 48)
        val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
        val rowLocals = composerImpl.currentCompositionLocalMap()
        val rowModifier = androidx.compose.ui.a.c(composerImpl, paddedModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        NodeUpdates.set(composerImpl, rowPolicy, setMeasurePolicy)
        NodeUpdates.set(composerImpl, rowLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
            CompositeKeyHelpers.applyCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        NodeUpdates.set(composerImpl, rowModifier, setModifier)
        val label = tab.label
        val labelStyle = TypographyProvider.current(composerImpl).labelStyle
        TextComposables.text(
            PaddingModifiers.symmetricPadding(baseModifier, 0.0f, Dimens.dimensionResource(composerImpl, R.dimen.spacing_1_5s), 1),
            label, null, labelStyle, contentColor, 1, 0, null, 0L, null, 0, false,
            null, false, composerImpl, 196608, 0, 131012,
        )
        // The trailing content is shown either always or only for the selected tab
        val tabPolicy = tab.trailingPolicy
        val whenSelected = IndicatorPolicy.WhenSelected
        // WhenSelected wins if either the tab's own policy or displayPolicy asks for it.
        // Everything else, null displayPolicy included, resolves to Always. For example, a tab set
        // to Always with displayPolicy WhenSelected shows its content only while selected.
        val policyOrdinal = (if (tabPolicy != whenSelected && displayPolicy != whenSelected) IndicatorPolicy.Always else whenSelected).ordinal
        val trailingVisible: Boolean
        // Ordinal 0 shows the content unconditionally, ordinal 1 only on the selected tab; any
        // other ordinal throws.
        if (policyOrdinal != 0) {
            if (policyOrdinal != 1) {
                throw NoWhenBranchMatchedException()
            }
            trailingVisible = selected
        } else {
            trailingVisible = true
        }
        // The target is 0 or 1, and it is paired with a 150 ms tween spec.
        val targetAlpha = if (trailingVisible) 1.0f else 0.0f
        val alpha = androidx.compose.animation.core.a.b(targetAlpha, AnimationSpecs.tween(150, 0, null, 6), null,
            composerImpl, 48, 28)
        // NoTrailing emits no box at all, so the resolved policy has no effect for it.
        if (tab.trailing != NoTrailing.INSTANCE) {
            composerImpl.startReplaceGroup(-1106287813)
            val alphaChanged = composerImpl.changed(alpha)
            var layerCallback = composerImpl.rememberedValue()
            if (alphaChanged || layerCallback === empty) {
                layerCallback = AlphaLayerCallback(alpha, 2)
                composerImpl.updateRememberedValue(layerCallback)
            }
            // Visibility goes through a graphics layer rather than by removing the content, so the
            // box keeps its size and the tab keeps its width while the content is hidden.
            val layerModifier = GraphicsModifiers.graphicsLayer(baseModifier, layerCallback as Function1<Any?, Any?>)
            val boxPolicy = androidx.compose.foundation.layout.b.d(Alignments.TopStart, false)
            val boxKeyHash = composerImpl.compoundKeyHash.hashCode()
            val boxLocals = composerImpl.currentCompositionLocalMap()
            val boxModifier = androidx.compose.ui.a.c(composerImpl, layerModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            NodeUpdates.set(composerImpl, boxPolicy, setMeasurePolicy)
            NodeUpdates.set(composerImpl, boxLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                CompositeKeyHelpers.applyCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            NodeUpdates.set(composerImpl, boxModifier, setModifier)
            // (dirty shr 6) and 0xfc00 carries onTrailingClick's group (0x70000) into
            // TrailingContent's onClick group (0x1c00), and the last group (0x380000) into its
            // fifth group (0xe000). A changed 0x20000 arrives as 2048, which is exactly what the
            // caret's click check tests for.
            TrailingContent(tab.trailing, state, contentColor, onTrailingClick, composerImpl, (dirty shr 6) and 0xfc00)
            composerImpl.end(true)
        } else {
            composerImpl.startReplaceGroup(-1124841158)
        }
        composerImpl.end(false)
        composerImpl.end(true)
        // A full-width 2-high box ends each tab's column, matching the 2-high indicator line drawn
        // by FSBTabNavigation.
        androidx.compose.foundation.layout.b.a(SizeModifiers.height(SizeModifiers.fillMaxWidth(baseModifier, 1.0f), 2.0f),
            composerImpl, 6)
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = RestartBlock(tab, selected, onClick, modifier, displayPolicy, onTrailingClick, changedFlags, 4)
    }
}

/**
 * Draws nothing for NoTrailing, a caret for DropdownTrailing, and a badge chosen by state for
 * CustomTrailing; any other type throws.
 */
@Suppress("UNCHECKED_CAST")
public fun TrailingContent(
    trailing: TrailingContentType,
    state: TabState,
    color: Long,
    onClick: () -> Unit,
    composer: Composer,
    changedFlags: Int,
) {
    val composerImpl = composer as RuntimeComposer
    composerImpl.startRestartGroup(1227881862)
    var dirty: Int
    if ((changedFlags and 6) == 0) {
        dirty = (if (composerImpl.changed(trailing)) 4 else 2) or changedFlags
    } else {
        dirty = changedFlags
    }
    if ((changedFlags and 0x30) == 0) {
        dirty = dirty or if (composerImpl.changedInt(state.ordinal)) 32 else 16
    }
    if ((changedFlags and 0x180) == 0) {
        dirty = dirty or if (composerImpl.changedLong(color)) 256 else 128
    }
    if ((changedFlags and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onClick)) 2048 else 1024
    }
    if ((changedFlags and 0x6000) == 0) {
        dirty = dirty or if (composerImpl.changed(null)) 16384 else 8192
    }
    // Same skip rule over five groups: 0x2493 keeps bit 0 and each group's low bit, and 9362 is
    // 0x2492.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        if (trailing == NoTrailing.INSTANCE) {
            composerImpl.startReplaceGroup(-1121529238)
            composerImpl.end(false)
        } else if (trailing == DropdownTrailing.INSTANCE) {
            composerImpl.startReplaceGroup(-407584804)
            val iconSize = LayoutModifiers.dpSize(Dimens.dimensionResource(composerImpl, R.dimen.size_12x12),
                Dimens.dimensionResource(composerImpl, R.dimen.size_12x12))
            val remembered = composerImpl.rememberedValue()
            val empty = ComposerConstants.Empty
            val interactionSource =
                (if (remembered === empty) InteractionSources.rememberMutable(composerImpl) else remembered) as InteractionSourceState
            val activeState = TabState.Active
            val baseModifier = EmptyModifier.INSTANCE
            // Only the active tab's caret is clickable
            val clickModifier: Modifier
            if (state == activeState) {
                composerImpl.startReplaceGroup(-407415854)
                // (dirty and 0x1c00) == 2048 means onClick's group reads "changed", so the wrapped
                // callback is rebuilt.
                val clickChanged = (dirty and 0x1c00) == 2048
                var clickCallback = composerImpl.rememberedValue()
                if (clickChanged || clickCallback === empty) {
                    clickCallback = ActionLambda(28, onClick)
                    composerImpl.updateRememberedValue(clickCallback)
                }
                clickModifier = androidx.compose.foundation.b.b(baseModifier, interactionSource, null, false, null,
                    clickCallback as () -> Unit, 28)
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(-407214757)
                composerImpl.end(false)
                clickModifier = baseModifier
            }
            // The click modifier is chained after fillMaxHeight, so it covers the box's full
            // height.
            val boxContentModifier = SizeModifiers.fillMaxHeight(baseModifier, 1.0f).then(clickModifier)
            val boxPolicy = androidx.compose.foundation.layout.b.d(Alignments.Center, false)
            val boxKeyHash = composerImpl.compoundKeyHash.hashCode()
            val boxLocals = composerImpl.currentCompositionLocalMap()
            val boxModifier = androidx.compose.ui.a.c(composerImpl, boxContentModifier)
            val nodeConstructor = androidx.compose.ui.node.b.b
            if (composerImpl.applier == null) {
                ComposeErrors.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            NodeUpdates.set(composerImpl, boxPolicy, androidx.compose.ui.node.b.f_2)
            NodeUpdates.set(composerImpl, boxLocals, androidx.compose.ui.node.b.e)
            val setKeyHash = androidx.compose.ui.node.b.g
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                CompositeKeyHelpers.applyCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            NodeUpdates.set(composerImpl, boxModifier, androidx.compose.ui.node.b.d)
            // The icon's indication uses the same interaction source as the box's click modifier,
            // so presses on the whole box drive it.
            IconComposables.icon(
                PainterResources.painterResource(R.drawable.ic_caret_down, composerImpl, 6),
                null,
                IndicationModifiers.indication(
                    SizeModifiers.height(SizeModifiers.width(baseModifier, DpSizes.width(iconSize)), DpSizes.height(iconSize)),
                    interactionSource,
                    Ripples.ripple(0.0f, 6, 0L, false),
                ),
                color,
                composerImpl,
                ((dirty shr 9) and 0x70) or ((dirty shl 3) and 0x1c00),
                0,
            )
            composerImpl.end(true)
            composerImpl.end(false)
        } else {
            if (trailing !is CustomTrailing) {
                throw ComposeHelpers.invalidBranch(composerImpl, -1121529410, false)
            }
            composerImpl.startReplaceGroup(-406420351)
            // Ordinal 0 gets the default badge, 1 the active badge, 2 the pressed badge and 3 the
            // disabled badge; any other ordinal throws.
            val stateOrdinal = state.ordinal
            if (stateOrdinal != 0) {
                if (stateOrdinal != 1) {
                    if (stateOrdinal != 2) {
                        if (stateOrdinal != 3) {
                            throw ComposeHelpers.invalidBranch(composerImpl, -1121488991, false)
                        }
                        composerImpl.startReplaceGroup(-1121479885)
                        TrailingBadges.disabledBadge(null, trailing.content, composerImpl, 0)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-1121482447)
                        TrailingBadges.pressedBadge(null, null, trailing.content, 0, composerImpl, 5)
                        composerImpl.end(false)
                    }
                } else {
                    composerImpl.startReplaceGroup(-1121485129)
                    TrailingBadges.activeBadge(trailing.content, null, composerImpl, 0, 6)
                    composerImpl.end(false)
                }
            } else {
                composerImpl.startReplaceGroup(-1121487694)
                TrailingBadges.defaultBadge(null, trailing.content, composerImpl, 0)
                composerImpl.end(false)
            }
            composerImpl.end(false)
        }
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = TrailingContentRestart(trailing, state, color, onClick, changedFlags)
    }
}
