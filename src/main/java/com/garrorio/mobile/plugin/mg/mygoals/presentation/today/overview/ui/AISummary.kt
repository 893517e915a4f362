package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import a_plugin.AppTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.template.R as TemplateR
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonBox
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonTextLines
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource as composeResPainter

/**
 * The summary card of the Today page: a title, an optional description and illustration, and the
 * caller's content (a button) below. With isHiddenFoodRevealed the card shows the hide-summary icon,
 * which calls onHideSummary.
 */
@Composable
fun AISummary(
    aiSummaryTitle: String,
    aiSummaryDescription: String?,
    isHiddenFoodRevealed: Boolean,
    onHideSummary: () -> Unit = {},
    aiSummaryIllustrationImage: DrawableResource? = null,
    testTag: String = "ai_summary_tag",
    addFlexOptionsButtonContent: @Composable () -> Unit = {},
) {
    // The size_8x8 dimension is used as the corner radius, so the background is painted inside the
    // rounded shape.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.size_8x8))
    // The background comes before padding in the modifier chain, so the spacing_2s padding lies
    // inside the highlighted area. The test tag covers the whole card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.highlight, shape)
            .padding(dimensionResource(R.dimen.spacing_2s))
            .testTag(testTag),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
    ) {
        // Top alignment keeps the icon level with the title's first line when the title wraps.
        Row(verticalAlignment = Alignment.Top) {
            // weight(1f) makes the title take the width left by the icon, so a long title wraps
            // rather than overlapping it.
            Text(
                text = aiSummaryTitle,
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.sectionTitle,
                color = AppTheme.colors.content.primary,
            )
            // When isHiddenFoodRevealed is false, no icon is drawn and onHideSummary can never be
            // called.
            if (isHiddenFoodRevealed) {
                // The button's tag is derived from the card's tag; the default gives
                // "ai_summary_tag_hide".
                IconButton(onClick = onHideSummary, modifier = Modifier.testTag("${testTag}_hide")) {
                    // The icon uses the Android resource painter with a localized content
                    // description.
                    Icon(
                        painterResource(R.drawable.ic_minus_circle),
                        contentDescription = stringResource(TemplateR.string.tmde_mobile_mygoals_today_aisummary_hidesummaryicon_description),
                    )
                }
            }
        }
        // The illustration loads through the compose-resources painter, aliased so it does not
        // clash with Android's painterResource.
        if (aiSummaryIllustrationImage != null) {
            // The illustration is treated as decorative: it has no content description and spans
            // the card's width.
            Image(
                painter = composeResPainter(aiSummaryIllustrationImage),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Both null and "" skip the text. A blank string of spaces is still drawn. The check also
        // smart-casts the description to non-null.
        if (!aiSummaryDescription.isNullOrEmpty()) {
            // The description uses a smaller body style and the secondary colour, below the title.
            Text(
                text = aiSummaryDescription,
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.content.secondary,
            )
        }
        // The caller's content is drawn last and shares the column's spacing_1s gaps.
        addFlexOptionsButtonContent()
    }
}

/** The loading placeholder of [AISummary]. */
@Composable
fun AISummarySkeleton() {
    // The skeleton has no background or padding of its own, so the caller decides where it sits.
    Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s))) {
        // The title placeholder is 60% of the width and 22dp tall.
        SkeletonBox(modifier = Modifier.fillMaxWidth(0.6f).height(22.dp))
        // Three text-line placeholders are drawn, with widths given as fractions of the available
        // width.
        SkeletonTextLines(lineWidths = listOf(1f, 0.9f, 0.6f))
    }
}
