/*
 * Draws the recipe recommendation sheet: a modal bottom sheet wraps a column with a title, a
 * subtitle, a horizontally scrolling row of recommended recipes, a divider and a cancel button.
 * The sheet only forwards its callbacks to the content, renaming the recipe-more and show-more
 * callbacks on the way. The content then passes the item callbacks to each row unchanged. Spacing
 * comes from shared spacing helpers, and test tags mark the sheet, title, subtitle, row and button
 * for UI tests.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.FSBButton

/**
 * Height of the recipe row in dp. The lazy row is fixed to this height, so each card must fit
 * within it.
 */
internal const val RECOMMENDATION_ROW_HEIGHT = 224f

@Composable
fun RecommendationContent(
    recipeRecommendationList: List<RecommendationListItem>,
    onItemClickListener: (recipeDetailId: String, recipeDetailTitle: String) -> Unit,
    onContextMenuClickListener: (recipeDetailId: String, recipeDetailTitle: String) -> Unit,
    onShowMoreItemClickListener: () -> Unit,
    onCancelButtonClickListener: () -> Unit,
) {
    // Children are separated by the content spacing. The sheet's top edge gets its own spacing,
    // and the bottom gets edge spacing.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(contentSpacing()),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = sheetTopSpacing(), bottom = edgeSpacing())
    ) {
        Text(
            text = stringResource(id = R.string.tmde_planning_planner_recommendation_title),
            style = appTypography().titleMedium,
            modifier = Modifier
                .testTag("planningRecommendationTitle")
                .fillMaxWidth()
                .padding(start = edgeSpacing(), end = edgeSpacing())
        )

        // The subtitle's bottom padding is added to the column spacing, which widens the gap above
        // the recipe row.
        Text(
            text = stringResource(id = R.string.tmde_planning_planner_recommendation_subtitle),
            style = appTypography().bodyMedium,
            modifier = Modifier
                .testTag("planningRecommendationSubtitle")
                .fillMaxWidth()
                .padding(start = edgeSpacing(), end = edgeSpacing(), bottom = contentSpacing())
        )

        // The side inset is content padding rather than a modifier, so the first and last cards
        // start inset while cards still scroll out to the row's edges.
        LazyRow(
            modifier = Modifier
                .testTag("recommendationLazyRow")
                .fillMaxWidth()
                .height(RECOMMENDATION_ROW_HEIGHT.dp)
                .padding(bottom = contentSpacing()),
            contentPadding = PaddingValues(horizontal = edgeSpacing()),
            horizontalArrangement = Arrangement.spacedBy(contentSpacing()),
        ) {
            // Every row gets the same show-more callback. An empty list leaves the row blank,
            // while the titles and the cancel button still show.
            items(recipeRecommendationList) { recipe ->
                RecipeItemRow(
                    item = recipe,
                    onItemClickListener = onItemClickListener,
                    onContextMenuClickListener = onContextMenuClickListener,
                    onShowMoreItemClickListener = onShowMoreItemClickListener,
                )
            }
        }

        HorizontalDivider(
            modifier = Modifier.padding(start = edgeSpacing(), end = edgeSpacing())
        )

        // The button is centred and stretched to full width, inset by the edge spacing on both
        // sides.
        FSBButton(
            onClick = onCancelButtonClickListener,
            text = stringResource(R.string.tmde_general_button_cancel),
            modifier = Modifier
                .testTag("recommendationCancelButton")
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .padding(start = edgeSpacing(), end = edgeSpacing()),
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecommendationBottomSheet(
    sheetState: SheetState,
    onItemClickListener: (recipeDetailId: String, recipeDetailTitle: String) -> Unit,
    onRecipeMoreClick: (recipeDetailId: String, recipeDetailTitle: String) -> Unit,
    onShowMoreClick: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier,
    recipeRecommendationList: List<RecommendationListItem>,
) {
    // Dismissing the sheet by swipe or outside tap calls the same callback as the cancel button.
    // With no drag handle, the sheet's top is just its rounded corners.
    ModalBottomSheet(
        onDismissRequest = onCancelClick,
        modifier = modifier
            .testTag("recommendationBottomSheet"),
        sheetState = sheetState,
        shape = RoundedCornerShape(
            topStart = dimensionResource(R.dimen.spacing_2s),
            topEnd = dimensionResource(R.dimen.spacing_2s),
        ),
        containerColor = LocalColorTokens.current.container,
        dragHandle = null,
    ) {
        RecommendationContent(
            recipeRecommendationList = recipeRecommendationList,
            onItemClickListener = onItemClickListener,
            onContextMenuClickListener = onRecipeMoreClick,
            onShowMoreItemClickListener = onShowMoreClick,
            onCancelButtonClickListener = onCancelClick,
        )
    }
}
