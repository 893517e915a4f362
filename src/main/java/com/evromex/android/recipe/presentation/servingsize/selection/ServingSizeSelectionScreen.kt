/*
 * Builds a serving-size picker sheet in Compose. The entry composable pushes the given variants
 * into a view model, collects its UI state, and hands that state and the callbacks to a stateless
 * sheet. The sheet is a Scaffold with a header, a confirm button in the footer and a body that
 * receives the scaffold's padding. FilterChipRow draws a fixed set of bowl-filter chips, and
 * ServingSizeButton draws one variant as a radio row. Filter and variant choices go up through
 * callbacks to the view model, and the confirm button reports the selected recipe id from the
 * latest state.
 */
package com.evromex.android.recipe.presentation.servingsize.selection

import a_plugin.BowlFilter
import a_plugin.ChipStyle
import a_plugin.FilterChipItem
import a_plugin.SelectableChip
import a_plugin.SelectedChipStyle
import a_plugin.ServingSizeSelectionUIState
import a_plugin.ServingSizeSelectionViewModel
import a_plugin.ServingSizeVariantViewModel
import a_plugin.UnselectedChipStyle
import a_plugin.appColors
import a_plugin.appTypography
import a_plugin.selectedBorder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R

import org.koin.androidx.compose.koinViewModel

@Composable
fun ServingSizeSelectionScreen(
    variants: List<ServingSizeVariantViewModel>,
    onCloseClicked: () -> Unit,
    onSelectClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ServingSizeSelectionViewModel = koinViewModel(),
) {
    // Keyed on variants, so the view model is updated on first composition and again only when a
    // list that is not equal to the previous one arrives, not on every recomposition.
    LaunchedEffect(variants) { viewModel.updateVariants(variants) }
    // Every emission of uiState recomposes this screen; state is read through the delegate, so
    // each access gets the current value.
    val state by viewModel.uiState.collectAsState()

    // The confirm lambda reads state.selectedRecipeId when it is clicked, so it reports the id
    // current at that moment rather than the one from when the lambda was built.
    ServingSizeSheet(
        state = state,
        onCloseClicked = onCloseClicked,
        onFilterSelected = viewModel::onFilterSelected,
        onVariantSelected = viewModel::onRecipeSelected,
        onSelectClicked = { onSelectClicked(state.selectedRecipeId) },
        modifier = modifier,
    )
}

/**
 * Stateless: everything shown comes from state, and every change is sent out through the
 * callbacks; modifier has no default, so callers must pass one.
 */
@Composable
fun ServingSizeSheet(
    state: ServingSizeSelectionUIState,
    onCloseClicked: () -> Unit,
    onFilterSelected: (BowlFilter) -> Unit,
    onVariantSelected: (String) -> Unit,
    onSelectClicked: () -> Unit,
    modifier: Modifier,
) {
    // With navigation-bar insets as contentWindowInsets, the contentPadding passed to the body
    // includes the bar heights as well as the top and bottom bars.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            Header(
                closeButtonTestTag = "servingSizeSheetXButtonIcon",
                onCloseClicked = onCloseClicked,
            )
        },
        bottomBar = {
            SheetFooterButton(
                text = stringResource(R.string.tmde_mobile_recipe_serving_size_cta),
                onClick = onSelectClicked,
            )
        },
        containerColor = appColors().background.secondary,
        contentWindowInsets = WindowInsets.navigationBars,
    ) { contentPadding ->
        ServingSizeSheetContent(
            state = state,
            contentPadding = contentPadding,
            onFilterSelected = onFilterSelected,
            onVariantSelected = onVariantSelected,
        )
    }
}

/**
 * Draws the bowl-filter chips in a horizontally scrolling row with a divider beneath, marking the
 * chip whose filter equals selectedFilter.
 */
@Composable
fun FilterChipRow(
    selectedFilter: BowlFilter,
    onFilterSelected: (BowlFilter) -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // Rebuilt on each composition; the ALL chip has a null icon, so the chip loop skips loading a
    // vector for it.
    val chips = listOf(
        FilterChipItem(BowlFilter.ALL, R.string.tmde_general_label_all, null, "servingSizeSheetFilterChip_all"),
        FilterChipItem(
            BowlFilter.REGULAR_BOWL,
            R.string.tmde_mobile_recipe_serving_size_button_mixingbowl,
            R.drawable.ic_mixing_bowl,
            "servingSizeSheetFilterChip_standard",
        ),
        FilterChipItem(
            BowlFilter.X_PRESS_BOWL,
            R.string.tmde_mobile_recipe_serving_size_button_xxlpb,
            R.drawable.ic_bebifa,
            "servingSizeSheetFilterChip_xxlpb",
        ),
    )
    val scrollState = rememberScrollState()
    // Needed because the start and end padding swap sides in right-to-left layouts.
    val layoutDirection = LocalLayoutDirection.current
    // The width follows the intrinsic maximum of the chip row, so the divider stretches across all
    // the chips, including those scrolled off-screen; only the start and end of contentPadding are
    // applied.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState)
            // Keeps the divider as wide as the scrolled chip row.
            .width(IntrinsicSize.Max)
            .padding(
                start = contentPadding.calculateStartPadding(layoutDirection),
                end = contentPadding.calculateEndPadding(layoutDirection),
            ),
    ) {
        Row(
            modifier = Modifier.padding(dimensionResource(R.dimen.spacing_2s)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
        ) {
            // Only the chip whose filter equals selectedFilter gets SelectedChipStyle and selected
            // semantics; if selectedFilter matches no chip here, none is marked.
            for (chip in chips) {
                val filter = chip.filter
                val iconRes = chip.iconRes
                val icon = if (iconRes == null) null else ImageVector.vectorResource(iconRes)
                val selected = filter == selectedFilter
                val style: ChipStyle = if (selected) SelectedChipStyle else UnselectedChipStyle
                // Arguments are positional: click handler, label, modifier, icon, style, then
                // null. The semantics flag exposes the selection to accessibility and tests
                // without merging child semantics.
                SelectableChip(
                    { onFilterSelected(filter) },
                    stringResource(chip.labelRes),
                    Modifier
                        .testTag(chip.testTag)
                        .semantics(mergeDescendants = false) { this.selected = selected },
                    icon,
                    style,
                    null,
                )
            }
        }
        // The divider is inset by the same spacing as the row's padding, so it lines up with the
        // chips.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_2s)),
            thickness = 1.dp,
            color = appColors().border.outline,
        )
    }
}

/**
 * Draws one variant as a full-width rounded row with a radio button, the serving text and a bowl
 * icon; selection state comes from the caller.
 */
@Composable
fun ServingSizeButton(
    variant: ServingSizeVariantViewModel,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The variant's isXPressBowl flag picks both the icon and the label; the label is used only as
    // the icon's content description, not as visible text.
    val (iconRes, text) = if (variant.isXPressBowl) {
        R.drawable.ic_bebifa to stringResource(R.string.tmde_mobile_recipe_serving_size_button_xxlpb)
    } else {
        R.drawable.ic_mixing_bowl to stringResource(R.string.tmde_mobile_recipe_serving_size_button_mixingbowl)
    }
    // Remembered so the clickable keeps the same interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters: the outer padding sits outside the clip, so the ripple and click
    // area are clipped to the rounded shape; the border is drawn before the inner padding, so the
    // content is inset inside the border.
    Row(
        modifier = modifier
            .padding(horizontal = dimensionResource(R.dimen.spacing_2s))
            .fillMaxWidth()
            .clip(RoundedCornerShape(dimensionResource(R.dimen.radius_r)))
            .clickable(interactionSource = interactionSource, indication = ripple(), onClick = onClick)
            .semantics(mergeDescendants = false) { this.selected = selected }
            .selectedBorder(selected) { RoundedCornerShape(it) }
            .padding(
                vertical = dimensionResource(R.dimen.spacing_1_5s),
                horizontal = dimensionResource(R.dimen.spacing_2s),
            ),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1_5s)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Lets the radio button keep its natural size inside the row.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
            // Given the same onClick as the row, tapping the radio itself or anywhere else in the
            // row has the same effect; the zero minimum size keeps it from enlarging the row.
            RadioButton(selected = selected, onClick = onClick)
        }
        // Joins the two parts with a space and trims the result, so a blank part leaves no stray
        // space, e.g. "4" and "portions" give "4 portions".
        Text(
            modifier = Modifier.weight(1f),
            text = "${variant.servingSize} ${variant.unitNotation}".trim(),
            style = appTypography().body,
            color = appColors().content.primary,
        )
        Icon(
            modifier = Modifier.size(dimensionResource(R.dimen.size_24x24)),
            painter = painterResource(id = iconRes),
            contentDescription = text,
            tint = appColors().content.primary,
        )
    }
}
