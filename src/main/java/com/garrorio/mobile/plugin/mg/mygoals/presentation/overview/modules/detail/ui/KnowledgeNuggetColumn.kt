/*
 * Renders a list of knowledge nuggets as a single rounded, outlined card, with one clickable row
 * per nugget showing its title. Rows for completed nuggets also show a success-tinted checkmark,
 * and thin dividers sit between rows. A click hands the clicked nugget back to the caller, and the
 * column keeps no state of its own. A preview function builds three sample nuggets and shows them
 * inside the app theme.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui

import a_plugin.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.list.ListItemContained
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.KnowledgeNugget
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewProgressStatus

/**
 * The caller's modifier is applied before wrapContentHeight, background and border, so caller
 * sizing such as fillMaxWidth takes effect on the card itself.
 */
@Composable
internal fun KnowledgeNuggetColumn(
    modifier: Modifier = Modifier,
    knowledgeNuggets: List<KnowledgeNugget>,
    onItemClick: (KnowledgeNugget) -> Unit,
) {
    val theme = AppTheme.colors
    // Background and border use the same rounded shape so the fill and outline corners line up.
    Column(
        modifier
            .wrapContentHeight()
            .background(
                theme.surface.primary,
                RoundedCornerShape(dimensionResource(R.dimen.radius_r)),
            )
            .border(
                0.33.dp,
                theme.border.outline,
                RoundedCornerShape(dimensionResource(R.dimen.radius_r)),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each row is built with showBorder set to false so that only the card's outer outline is
        // drawn. An empty list draws the card but no rows or dividers.
        knowledgeNuggets.forEachIndexed { index, nugget ->
            ListItemContained(
                modifier = Modifier.testTag(KnowledgeNuggetColumnTestTags.KNOWLEDGE_NUGGET_LIST_ITEM_TAG),
                onItemClick = { onItemClick(nugget) },
                showBorder = false,
                title = nugget.title,
                trailingContent = { mod ->
                    // Only completed nuggets show a checkmark at the end of the row
                    if (nugget.progressStatus == OverviewProgressStatus.COMPLETED) {
                        // The icon extends the modifier passed in by ListItemContained instead of
                        // replacing it. Width and height both use the same square dimension. A
                        // null content description means screen readers skip the icon.
                        Icon(
                            painter = painterResource(R.drawable.ic_checkmark_circle_filled),
                            contentDescription = null,
                            modifier = mod
                                .testTag(KnowledgeNuggetColumnTestTags.KNOWLEDGE_NUGGET_COMPLETED_ICON_TAG)
                                .padding(end = dimensionResource(R.dimen.spacing_2s))
                                .size(
                                    DpSize(
                                        dimensionResource(R.dimen.size_16x16),
                                        dimensionResource(R.dimen.size_16x16),
                                    )
                                ),
                            tint = AppTheme.colors.content.success,
                        )
                    }
                },
            )
            // A divider follows every row except the last. With three nuggets, indices 0 and 1
            // give 1 and 2, so dividers are drawn. Index 2 gives 3, which equals the size, so no
            // divider is drawn.
            if (index + 1 != knowledgeNuggets.size) {
                // The start padding indents the divider, and it uses the same thickness and
                // outline color as the card border.
                HorizontalDivider(
                    Modifier.padding(start = dimensionResource(R.dimen.spacing_2s)),
                    0.33.dp,
                    theme.border.outline,
                )
            }
        }
    }
}

@Composable
internal fun KnowledgeNuggetColumnPreview() {
    // Only the third sample is completed, so the preview shows one checkmark and two dividers.
    val knowledgeNuggets = listOf(
        KnowledgeNugget(
            id = "Nugget1",
            title = "Knowledge Nugget 1",
            minutesToComplete = 30,
            pages = emptyList(),
            progressStatus = OverviewProgressStatus.NOT_STARTED,
        ),
        KnowledgeNugget(
            id = "Nugget2",
            title = "Knowledge Nugget 2",
            minutesToComplete = 30,
            pages = emptyList(),
            progressStatus = OverviewProgressStatus.NOT_STARTED,
        ),
        KnowledgeNugget(
            id = "Nugget3",
            title = "Knowledge Nugget 3",
            minutesToComplete = 30,
            pages = emptyList(),
            progressStatus = OverviewProgressStatus.COMPLETED,
        ),
    )

    // The column is wrapped in AppTheme so its themed colors and dimensions can be seen in the
    // preview.
    AppTheme {
        KnowledgeNuggetColumn(
            modifier = Modifier.fillMaxWidth(),
            knowledgeNuggets = knowledgeNuggets,
            onItemClick = { },
        )
    }
}
