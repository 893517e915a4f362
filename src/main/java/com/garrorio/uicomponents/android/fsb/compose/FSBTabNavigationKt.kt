/*
 * Renders a horizontal tab row with a sliding 2 dp accent underline, laid out either as a
 * scrollable row or as a fixed row of equal-width tabs, chosen by the switch content style. Each
 * tab writes its left edge and width into a shared state map keyed by index. A launched effect
 * passes that map, the selected index, the drag flag and the two animatables that place and size
 * the underline to tabSelectionEffect. When dragging is allowed, a pointer-input handler receives
 * the same map, flag and animatables, plus the latest index and callback. FSBTab picks a visual
 * state for each tab and passes it to TrailingContent, which draws a caret or a count badge.
 */
@file:JvmName("FSBTabNavigationKt")

package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.AppTheme
import a_plugin.Counter
import a_plugin.DropdownTrailing
import a_plugin.FSBTabNavigationItem
import a_plugin.IndicatorPolicy
import a_plugin.NoTrailing
import a_plugin.SwitchContentStyle
import a_plugin.TabPosition
import a_plugin.TrailingBadges
import a_plugin.TrailingContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import kotlin.math.roundToInt

/** A tab's look: disabled wins over active, and active over pressed. */
enum class TabState { Default, Active, Pressed, Disabled }

/**
 * The highlighted tab comes only from selectedIndex, so a tap just calls onSelect with that tab's
 * index and the caller must pass the new index back. A null showPolicy acts like Always unless the
 * tab itself asks for WhenSelected.
 */
@Composable
fun FSBTabNavigation(
    items: List<FSBTabNavigationItem>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    switchContentStyle: SwitchContentStyle,
    showPolicy: IndicatorPolicy? = IndicatorPolicy.Always,
) {
    val coroutineScope = rememberCoroutineScope()
    val showSwitchText = remember { mutableStateOf(false) }
    // Drag is turned off only for the two scrolling styles once showSwitchText is true. For
    // example, InPageScrolling with the flag true gives false, while SwitchContent always gives
    // true.
    val dragEnabled = !(switchContentStyle != SwitchContentStyle.SwitchContent && showSwitchText.value)
    // Starts empty and is filled during layout by the tabPosition modifier; keys are item indices.
    val tabPositions = remember { mutableStateMapOf<Int, TabPosition>() }
    // Both animatables hold pixel values starting at 0: the offset is rounded into an IntOffset,
    // and the width is converted to dp below.
    val indicatorOffset = remember { Animatable(0.0f) }
    val indicatorWidth = remember { Animatable(0.0f) }
    // Shared between the drag handler and the selection effect.
    val isDragging = remember { mutableStateOf(false) }
    // Wrapped in State so the remembered drag handler always reads the newest index and callback
    // without being rebuilt when they change.
    val currentIndex = rememberUpdatedState(selectedIndex)
    val currentOnSelect = rememberUpdatedState(onSelect)
    // Keyed on selectedIndex and the measured positions, so the effect restarts when the selection
    // moves or when a tab's position changes.
    LaunchedEffect(selectedIndex, tabPositions.toMap()) {
        // Receives the live map rather than the snapshot used as the key.
        tabSelectionEffect(tabPositions, selectedIndex, isDragging, indicatorOffset, indicatorWidth)
    }
    val dragModifier = if (dragEnabled) {
        // isDragging and tabPositions are not keys because they are remembered once and stay the
        // same objects.
        val dragHandler = remember(indicatorOffset, indicatorWidth, items, currentIndex, currentOnSelect, coroutineScope) {
            TabDragPointerInputHandler(isDragging, indicatorOffset, indicatorWidth, tabPositions, coroutineScope, items,
                currentIndex, currentOnSelect)
        }
        // The pointer-input block restarts when the item count changes or a new handler is built.
        Modifier.pointerInput(items.size, dragHandler)
    } else {
        // An empty modifier, so no drag gestures are attached.
        Modifier
    }
    val indicatorColor = AppTheme.colors.content.accent
    // Each tab records its left edge and width, which the indicator moves to.
    val tabPosition = { index: Int ->
        Modifier.onGloballyPositioned { tabPositions[index] = TabPosition(it.positionInParent().x, it.size.width.toFloat()) }
    }
    // Reading indicatorWidth.value here makes a width change recompose this function.
    val indicatorWidthDp = with(LocalDensity.current) { indicatorWidth.value.toDp() }
    Column(modifier) {
        when (switchContentStyle) {
            // Scrollable tab row
            SwitchContentStyle.InPageScrolling, SwitchContentStyle.AttachedToTopAppBar -> {
                // Rerun whenever maxValue changes, i.e. when the row's overflow beyond the
                // viewport changes; it receives the flag that feeds dragEnabled.
                val scrollState = rememberScrollState()
                LaunchedEffect(scrollState.maxValue) { updateTabRowOverflow(scrollState, showSwitchText) }
                // horizontalScroll lets the row grow past the screen width. IntrinsicSize.Min
                // sizes the Box to the row's height, so the BottomStart underline sits under the
                // tabs.
                Box(
                    Modifier.windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal)).fillMaxWidth()
                        .horizontalScroll(scrollState).height(IntrinsicSize.Min).then(dragModifier)
                ) {
                    Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s))) {
                        // Tabs take their natural width here; positions are relative to the Row.
                        items.forEachIndexed { index, tab ->
                            FSBTab(tab, index == selectedIndex, { onSelect(index) }, tabPosition(index), showPolicy,
                                { tab.onChevronClick?.invoke(index) })
                        }
                    }
                    // Nothing is drawn while the width is still 0, as it is before any value is
                    // animated in.
                    if (indicatorWidth.value > 0.0f) {
                        // The lambda form of offset reads the animated value at placement, so
                        // moving the underline does not need recomposition.
                        Box(
                            Modifier.offset { IntOffset(indicatorOffset.value.roundToInt(), 0) }.width(indicatorWidthDp)
                                .height(2.dp).background(indicatorColor, RectangleShape).align(Alignment.BottomStart)
                        )
                    }
                }
            }
            // Fixed tab row with equally weighted tabs
            SwitchContentStyle.SwitchContent -> {
                showSwitchText.value = false
                Box(Modifier.windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal))) {
                    // weight(1f) gives every tab an equal share of the full width.
                    Row(Modifier.fillMaxWidth().height(IntrinsicSize.Min).then(dragModifier)) {
                        items.forEachIndexed { index, tab ->
                            FSBTab(tab, index == selectedIndex, { onSelect(index) }, Modifier.weight(1.0f).then(tabPosition(index)),
                                showPolicy, { tab.onChevronClick?.invoke(index) })
                        }
                    }
                    // Drawn before the indicator, so the later indicator Box paints over this
                    // divider.
                    Box(
                        Modifier.fillMaxWidth().height(2.dp).background(AppTheme.colors.surface.divider, RectangleShape)
                            .align(Alignment.BottomStart)
                    )
                    if (indicatorWidth.value > 0.0f) {
                        Box(
                            Modifier.offset { IntOffset(indicatorOffset.value.roundToInt(), 0) }.width(indicatorWidthDp)
                                .height(2.dp).background(indicatorColor, RectangleShape).align(Alignment.BottomStart)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun FSBTab(
    tab: FSBTabNavigationItem,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    displayPolicy: IndicatorPolicy?,
    onTrailingClick: () -> Unit,
) {
    // One source serves both the clickable and the pressed-state collection, so pressing the tab
    // updates isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Order decides ties: a selected but disabled tab becomes Disabled, and a pressed selected tab
    // stays Active.
    val state = when {
        !tab.enabled -> TabState.Disabled
        selected -> TabState.Active
        isPressed -> TabState.Pressed
        else -> TabState.Default
    }
    val contentColor = when (state) {
        TabState.Default -> AppTheme.colors.text.primary
        // Pressed and Active share the accent text color.
        TabState.Active, TabState.Pressed -> AppTheme.colors.text.accent
        TabState.Disabled -> AppTheme.colors.content.disabled
    }

    // A test tag is added only when the item supplies one.
    val testTagModifier = tab.testTag?.let { Modifier.testTag(it) } ?: Modifier

    // A null indication means no ripple on the tab. When tab.enabled is false, the click is
    // ignored.
    Column(
        modifier.then(testTagModifier).clickable(interactionSource, null, tab.enabled, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_2s)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_75s)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Long labels are cut to a single line.
            Text(
                tab.label, Modifier.padding(vertical = dimensionResource(R.dimen.spacing_1_5s)), contentColor,
                maxLines = 1, style = AppTheme.typography.label,
            )
            // The trailing content is shown either always or only for the selected tab
            val tabPolicy = tab.trailingVisibility
            // WhenSelected wins if either side asks for it. For example, a tab set to Always with
            // displayPolicy WhenSelected gives WhenSelected, and null on either side counts as not
            // WhenSelected.
            val policy = if (tabPolicy != IndicatorPolicy.WhenSelected && displayPolicy != IndicatorPolicy.WhenSelected) {
                IndicatorPolicy.Always
            } else {
                IndicatorPolicy.WhenSelected
            }
            val trailingVisible = when (policy) {
                IndicatorPolicy.Always -> true
                IndicatorPolicy.WhenSelected -> selected
            }
            // The trailing content fades over 150 ms. Only its alpha changes, so hidden content
            // still takes up its space in the row.
            val trailingAlpha by animateFloatAsState(if (trailingVisible) 1.0f else 0.0f, tween(150))
            // NoTrailing skips the wrapper Box entirely.
            if (tab.trailing != NoTrailing) {
                Box(Modifier.graphicsLayer { alpha = trailingAlpha }) {
                    TrailingContent(tab.trailing, state, contentColor, onTrailingClick)
                }
            }
        }
        // Reserves 2 dp under the label, matching the height of the underline drawn by the parent.
        Box(Modifier.fillMaxWidth().height(2.dp))
    }
}

/**
 * Draws nothing for NoTrailing, a caret for DropdownTrailing, and a badge chosen by state for
 * a Counter; any other type throws.
 */
@Composable
fun TrailingContent(
    trailing: TrailingContent,
    state: TabState,
    color: Color,
    onClick: () -> Unit,
) {
    when (trailing) {
        NoTrailing -> {}
        DropdownTrailing -> {
            // A square icon, 12x12 by its dimension resource.
            val iconSize = DpSize(dimensionResource(R.dimen.size_12x12), dimensionResource(R.dimen.size_12x12))
            // This source is shared by the clickable and the unbounded ripple on the icon, so the
            // ripple appears on the caret even though the clickable sets no indication.
            val interactionSource = remember { MutableInteractionSource() }
            // Only the active tab's caret is clickable
            val clickModifier = if (state == TabState.Active) {
                Modifier.clickable(interactionSource, null, onClick = onClick)
            } else {
                Modifier
            }
            // fillMaxHeight stretches the tap area over the whole row height.
            Box(Modifier.fillMaxHeight().then(clickModifier), contentAlignment = Alignment.Center) {
                Icon(
                    painterResource(R.drawable.ic_caret_down),
                    null,
                    Modifier.width(iconSize.width).height(iconSize.height).indication(interactionSource, ripple(bounded = false)),
                    color,
                )
            }
        }
        is Counter -> when (state) {
            // Each tab state maps to its own badge style for the same count.
            TabState.Default -> TrailingBadges.defaultBadge(trailing.count)
            TabState.Active -> TrailingBadges.activeBadge(trailing.count)
            TabState.Pressed -> TrailingBadges.pressedBadge(trailing.count)
            TabState.Disabled -> TrailingBadges.disabledBadge(trailing.count)
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
