/*
 * Draws a loading placeholder for a section header by passing the caller's width fractions to
 * SkeletonTextLines, with a fixed 22 dp line height, themed spacing between lines and slightly
 * rounded corners, and stretching the placeholder to the full available width.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.overview

import a_plugin.dimenDp

import a_plugin.AppTheme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonTextLines

@Composable
fun OverviewSectionHeaderSkeleton(
    modifier: Modifier = Modifier,
    lineWidthFractions: List<Float> = listOf(0.42f, 1f),
) {
    SkeletonTextLines(
        lineWidths = lineWidthFractions,
        modifier = modifier.fillMaxWidth(1f),
        lineHeight = 22.dp,
        spacingBetweenLines = dimenDp(R.dimen.spacing_1s),
        shape = RoundedCornerShape(dimenDp(R.dimen.spacing_0_5s)),
    )
}

@Preview
@Composable
private fun OverviewSectionHeaderSkeletonPreview() {
    AppTheme {
        OverviewSectionHeaderSkeleton()
    }
}
