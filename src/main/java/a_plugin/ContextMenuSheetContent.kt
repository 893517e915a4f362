/*
 * Builds composable content lambdas instead of composing directly: one forwards context-menu
 * callbacks to ContextMenuSheetItems, the other lays out a section with a placeholder-wrapped
 * title, a spacer and the section's items. The caller invokes each lambda later, inside a
 * ColumnScope or AnimatedVisibilityScope it supplies.
 */
package a_plugin

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.ContextMenuSheetItems

/**
 * The callbacks are captured when this is called, but the menu items are composed only when the
 * returned lambda runs in a ColumnScope.
 */
internal fun ContextMenuSheetContent(
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
    onEdit: (String) -> Unit,
    showEditButton: Boolean,
    onAddToComparison: () -> Unit,
    onShare: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    ContextMenuSheetItems(
        onDismiss = onDismiss,
        onDelete = onDelete,
        onEdit = onEdit,
        showEditButton = showEditButton,
        onAddToComparison = onAddToComparison,
        onShare = onShare,
    )
}

internal fun AnimatedSectionContent(
    modifier: Modifier,
    isLoading: Boolean,
    section: SectionState.Data?,
    defaultSelection: ItemSelection,
    onFirstAction: (Any?, Any?) -> Unit,
    onSecondAction: (Any?, Any?) -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(modifier = modifier) {
        val placeholderHeight = dimensionResource(R.dimen.size_24x24)
        // Wider screens get more horizontal spacing
        val horizontalPadding = if (isExpandedWidth()) {
            dimensionResource(R.dimen.spacing_4s)
        } else {
            dimensionResource(R.dimen.spacing_2s)
        }
        // The title is wrapped in a placeholder driven by isLoading, sized by 120dp and
        // placeholderHeight, padded by the width-dependent spacing and clipped to the medium
        // shape.
        LoadingPlaceholder(
            isLoading,
            Modifier
                .padding(horizontal = horizontalPadding)
                .clip(AppTheme.shapes.medium.withCorners(CornerSet.Default)),
            120.dp,
            placeholderHeight,
        ) {
            // The section may be null, for example before data arrives, and SectionTitle receives
            // it unchanged.
            SectionTitle(section)
        }
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_2s)))
        // With no section, an empty list and defaultSelection are passed, so the items still
        // compose without data.
        SectionItems(
            section?.items ?: emptyList(),
            section?.selection ?: defaultSelection,
            onFirstAction,
            onSecondAction,
        )
    }
}
