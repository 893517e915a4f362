/*
 * Draws placeholder list-item rows made of a fixed-size box, a column of text-line placeholders
 * and an optional right caret. Two public variants set the number of lines and their own defaults.
 * Both pass their line widths, in order, to one private layout as a list of width fractions. That
 * layout owns the row's background, border, padding and spacing, so the two variants differ only
 * in the values they pass in.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.overview

import a_plugin.AppTheme

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonBox
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonTextLines

/**
 * Three-line variant with a short 0.55 first line and two full-width lines below it. Lines are
 * top-aligned and there is no chevron by default. The third PaddingValues argument is the end
 * padding, which is widened to spacing_1_5s.
 */
@Composable
fun OverviewListItemSkeletonThreeLines(
    modifier: Modifier = Modifier,
    boxSize: DpSize = DpSize(width = 59.dp, height = 62.dp),
    boxShape: Shape = RoundedCornerShape(4.dp),
    firstLineWidth: Float = 0.55f,
    secondLineWidth: Float = 1f,
    thirdLineWidth: Float = 1f,
    lineHeight: Dp = 22.dp,
    lineSpacing: Dp = dimensionResource(R.dimen.spacing_0_75s),
    textEndPadding: Dp = dimensionResource(R.dimen.spacing_1s),
    alignment: Alignment.Vertical = Alignment.Top,
    includeChevron: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(
        dimensionResource(R.dimen.spacing_1s),
        dimensionResource(R.dimen.spacing_1s),
        dimensionResource(R.dimen.spacing_1_5s),
        dimensionResource(R.dimen.spacing_1s)
    )
) = OverviewListItemSkeleton(
    modifier = modifier,
    textLineFractions = listOf(
        firstLineWidth,
        secondLineWidth,
        thirdLineWidth
    ),
    boxSize = boxSize,
    boxShape = boxShape,
    lineHeight = lineHeight,
    lineSpacing = lineSpacing,
    textEndPadding = textEndPadding,
    alignment = alignment,
    includeChevron = includeChevron,
    contentPadding = contentPadding
)

/**
 * Two-line variant that flips the width pattern, with a full first line and a 0.55 second line.
 * The row is centered vertically and shows the chevron by default. Its end content padding is 0dp,
 * so when the chevron is shown, the chevron's own spacing_1s end padding is what keeps it off the
 * row's edge.
 */
@Composable
fun OverviewListItemSkeletonTwoLines(
    modifier: Modifier = Modifier,
    boxSize: DpSize = DpSize(width = 59.dp, height = 62.dp),
    boxShape: Shape = RoundedCornerShape(4.dp),
    firstLineWidth: Float = 1f,
    secondLineWidth: Float = 0.55f,
    lineHeight: Dp = 22.dp,
    lineSpacing: Dp = dimensionResource(R.dimen.spacing_1s),
    textEndPadding: Dp = dimensionResource(R.dimen.spacing_1s),
    alignment: Alignment.Vertical = Alignment.CenterVertically,
    includeChevron: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(
        dimensionResource(R.dimen.spacing_1s),
        dimensionResource(R.dimen.spacing_1s),
        0.dp,
        dimensionResource(R.dimen.spacing_1s)
    )
) = OverviewListItemSkeleton(
    modifier = modifier,
    textLineFractions = listOf(
        firstLineWidth,
        secondLineWidth
    ),
    boxSize = boxSize,
    boxShape = boxShape,
    lineHeight = lineHeight,
    lineSpacing = lineSpacing,
    textEndPadding = textEndPadding,
    alignment = alignment,
    includeChevron = includeChevron,
    contentPadding = contentPadding
)

/**
 * textLineFractions is passed unchanged to SkeletonTextLines, together with lineHeight and
 * lineSpacing.
 */
@Composable
private fun OverviewListItemSkeleton(
    modifier: Modifier,
    textLineFractions: List<Float>,
    boxSize: DpSize,
    boxShape: Shape,
    lineHeight: Dp,
    lineSpacing: Dp,
    textEndPadding: Dp,
    alignment: Alignment.Vertical,
    includeChevron: Boolean,
    contentPadding: PaddingValues
) {
    // Background and border come before padding in the chain, so both cover the whole row,
    // including the padded area. Padding placed last insets only the children. The fill and the
    // border use the same radius_r shape so the outline follows the rounded fill. Children are
    // separated by spacing_2s.
    Row(
        modifier = modifier
            .fillMaxWidth(1f)
            .background(
                color = AppTheme.colors.background.primary,
                shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r))
            )
            .border(
                width = 0.33.dp,
                color = AppTheme.colors.border.primary,
                shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r))
            )
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s)),
        verticalAlignment = alignment
    ) {
        // The box is sized exactly to boxSize and is not weighted, so it keeps its size however
        // wide the row is.
        SkeletonBox(
            Modifier.size(boxSize),
            boxShape
        )
        // weight(1f) gives the text lines all width left over after the box, the chevron and the
        // spacedBy gaps. textEndPadding is then taken out of that weighted slot, not added to the
        // row.
        SkeletonTextLines(
            textLineFractions,
            Modifier
                .weight(1f)
                .padding(end = textEndPadding),
            lineHeight,
            lineSpacing
        )
        // Turning this off removes both the icon and one spacedBy gap, which leaves more width for
        // the weighted text lines.
        if (includeChevron) {
            // The icon has a null contentDescription, so it exposes no text for accessibility.
            Icon(
                painter = painterResource(R.drawable.ic_caret_right_light),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.spacing_1s))
                    .size(
                        DpSize(
                            dimensionResource(R.dimen.size_16x16),
                            dimensionResource(R.dimen.size_16x16)
                        )
                    ),
                tint = AppTheme.colors.content.primary
            )
        }
    }
}

/**
 * Renders the variant with all defaults inside AppTheme, which supplies the AppTheme.colors values
 * the row reads.
 */
@Preview
@Composable
private fun OverviewListItemSkeletonThreeLinesPreview() = AppTheme {
    OverviewListItemSkeletonThreeLines()
}

/**
 * Renders the two-line variant with its defaults, including the chevron and vertical centering.
 */
@Preview
@Composable
private fun OverviewListItemSkeletonTwoLinesPreview() = AppTheme {
    OverviewListItemSkeletonTwoLines()
}
