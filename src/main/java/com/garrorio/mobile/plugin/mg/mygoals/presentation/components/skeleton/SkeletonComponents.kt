package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton

import a_plugin.AppTheme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R

/**
 * Shape-specific skeleton primitives.
 */

// ----------------------------------------------------------------
// Skeleton Box (generic)
// ----------------------------------------------------------------

/**
 * Generic rectangular shimmer placeholder.
 * Size is controlled entirely by [modifier] — pass fillMaxWidth/height, etc.
 */
@Composable
fun SkeletonBox(
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(4.dp)
) {
    // The Box has no content, so the caller's size modifier and the skeleton modifier alone decide
    // what is drawn.
    Box(
        modifier = modifier.skeleton(true, shape)
    )
}

// ----------------------------------------------------------------
// Skeleton Text Lines
// ----------------------------------------------------------------

/**
 * Stacked shimmer lines that visually mimic a block of text.
 *
 * @param lineWidths Width of each line as a fraction of [modifier]'s width.
 *   E.g. listOf(1f, 0.9f, 0.6f) → full, 90%, 60% width lines.
 * @param spacingBetweenLines dp gap between lines.
 */
@Composable
fun SkeletonTextLines(
    lineWidths: List<Float>,
    modifier: Modifier = Modifier,
    lineHeight: Dp = 22.dp,
    spacingBetweenLines: Dp = dimensionResource(R.dimen.spacing_1s),
    shape: Shape = RoundedCornerShape(4.dp),
) {
    // fillMaxWidth comes after the caller's modifier, so fractions apply to the width left after
    // the caller's padding or limits.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacingBetweenLines),
        horizontalAlignment = Alignment.Start
    ) {
        // One box per entry; an empty list gives an empty column. fillMaxWidth accepts only 0..1,
        // e.g. 0.6 of 300dp is 180dp. Spacing goes only between lines, so height is n·lineHeight +
        // (n−1)·spacing.
        for (fraction in lineWidths) {
            SkeletonBox(
                modifier = Modifier.fillMaxWidth(fraction).height(lineHeight),
                shape = shape
            )
        }
    }
}

// ----------------------------------------------------------------
// Previews
// ----------------------------------------------------------------

@Preview
@Composable
private fun SkeletonBoxPreview() {
    AppTheme {
        SkeletonBox(
            modifier = Modifier.fillMaxWidth(0.6f).height(22.dp),
            shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_0_5s))
        )
    }
}

@Preview
@Composable
private fun SkeletonTextLinesPreview() {
    AppTheme {
        SkeletonTextLines(
            lineWidths = listOf(0.42f, 1f, 0.72f),
            lineHeight = 22.dp
        )
    }
}
