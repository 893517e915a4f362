/*
 * Builds the serving size selection sheet in Compose. The page wraps ServingSizeSelectionScreen in
 * AppTheme and wires close and select to the parent activity. Header and SheetFooterButton keep
 * the close button and the confirm button clear of the system bars, each on its own edges.
 * ServingSizeSheetContent puts the filter chips and the filtered variants in one lazy column.
 * State flows down from ServingSizeSelectionUIState, and the user's choices flow back up through
 * the onFilterSelected and onVariantSelected lambdas.
 */
package com.evromex.android.recipe.presentation.servingsize.selection

import a_plugin.AppTheme
import a_plugin.ServingSizeSelectionCallback
import a_plugin.ServingSizeSelectionDetailInfo
import a_plugin.ServingSizeSelectionUIState
import a_plugin.BowlFilter
import a_plugin.appColors
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton

/**
 * The serving size selection page: the recipe's variants from [info]; close finishes the screen,
 * select returns the selected recipe id to the caller (ServingSizeSelectionCallback kind 1).
 */
@Composable
fun ServingSizeSelectionDetailPage(
    info: ServingSizeSelectionDetailInfo,
    parentActivity: ServingSizeSelectionActivity,
) {
    // Everything the screen draws sits inside AppTheme, so theme reads made below it take their
    // values from here.
    AppTheme {
        // Close does nothing but call finish() on the activity. Select is handed the callback
        // object itself rather than a lambda.
        ServingSizeSelectionScreen(
            variants = info.variants,
            onCloseClicked = { parentActivity.finish() },
            onSelectClicked = ServingSizeSelectionCallback(parentActivity, 1),
        )
    }
}

/** The sheet's top bar: its close button. */
@Composable
fun Header(closeButtonTestTag: String, onCloseClicked: () -> Unit) {
    // Only the horizontal and top system bar insets are applied, so the close button clears the
    // status bar and side cutouts while the bottom edge is left to the footer.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The test tag comes from the caller, so each screen using Header can tag its close button
        // differently.
        IconButton(onClick = onCloseClicked, modifier = Modifier.testTag(closeButtonTestTag)) {
            // The tint comes from the theme's primary content colour rather than a fixed colour.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = appColors().content.primary,
            )
        }
    }
}

/**
 * The sheet's confirm button, clear of the horizontal and bottom system bars, with spacing_2s
 * around it.
 */
@Composable
fun SheetFooterButton(text: String, onClick: () -> Unit) {
    // The Box and the button both fill the width, so the button spans the sheet.
    Box(modifier = Modifier.fillMaxWidth()) {
        // The insets padding comes before the spacing_2s padding, so the spacing is added inside
        // the area already cleared of the side and bottom bars. The test tag is fixed rather than
        // passed in.
        FSBTextIconButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("servingSizeSheetConfirmButton")
                .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom))
                .padding(dimensionResource(R.dimen.spacing_2s)),
            text = text,
        )
    }
}

/** The filter chips, then one row for each variant the selected filter keeps. */
@Composable
fun ServingSizeSheetContent(
    state: ServingSizeSelectionUIState,
    contentPadding: PaddingValues,
    onFilterSelected: (BowlFilter) -> Unit,
    onVariantSelected: (String) -> Unit,
) {
    // Only the filtered list is shown. It is read once, so the row count and each row's content
    // come from the same list.
    val variants = state.filteredVariants
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = contentPadding) {
        // The chips are the first lazy item, so they scroll away with the variants instead of
        // staying pinned.
        item {
            // Empty PaddingValues add nothing around the chips beyond the column's own
            // contentPadding.
            FilterChipRow(
                selectedFilter = state.selectedFilter,
                onFilterSelected = onFilterSelected,
                contentPadding = PaddingValues(),
            )
        }
        // The item itself is ignored. Each row comes from ServingSizeVariantItem(variants, state,
        // onVariantSelected), which is invoked with this item scope and the row's index.
        itemsIndexed(variants) { index, _ ->
            ServingSizeVariantItem(variants, state, onVariantSelected)(this, index)
        }
    }
}
