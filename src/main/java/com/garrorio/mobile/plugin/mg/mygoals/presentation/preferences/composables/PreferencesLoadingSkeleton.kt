/*
 * Draws a placeholder layout for a preferences screen while its data loads. It shows one card
 * holding a single row, then one titled card for each entry of sectionItemCounts, with that many
 * rows. The whole tree is composed inside ProvideShimmerProgress, so every SkeletonBox below sits
 * within it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables

import a_plugin.AppTheme
import a_plugin.appColors

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonBox

/**
 * One height shared by every placeholder bar, so section titles and row lines come out the same
 * size.
 */
private val SKELETON_LINE_HEIGHT = 20.dp

/**
 * The default listOf(3, 6) gives two sections: a card with 3 rows and 2 dividers, then a card with
 * 6 rows and 5 dividers. An empty list leaves only the top card. A count of zero or less gives an
 * empty bordered card.
 */
@Composable
fun PreferencesLoadingSkeleton(
    modifier: Modifier = Modifier,
    sectionItemCounts: List<Int> = listOf(3, 6)
) {
    ProvideShimmerProgress {
        Column(
            modifier = modifier.fillMaxWidth()
        ) {
            ActiveProgramCardSkeleton(
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.spacing_2s),
                    bottom = dimensionResource(R.dimen.spacing_3s)
                )
            )
            // Every section, the last included, gets the same bottom spacing.
            sectionItemCounts.forEach { itemCount ->
                SectionSkeleton(
                    itemCount = itemCount,
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_5s))
                )
            }
        }
    }
}

/**
 * Renders the default two-section layout inside AppTheme.
 */
@FontScalePreviews
@Composable
private fun PreferencesLoadingSkeletonPreview() {
    AppTheme {
        PreferencesLoadingSkeleton()
    }
}

@Composable
private fun ActiveProgramCardSkeleton(
    modifier: Modifier = Modifier
) {
    // A single row with no title stands in for the active program card.
    SkeletonCard(modifier = modifier) { SkeletonRow() }
}

@Composable
private fun SectionSkeleton(
    itemCount: Int,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // A 40%-wide bar above the card stands in for the section heading.
        SkeletonBox(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.4f)
                .height(SKELETON_LINE_HEIGHT)
        )
        SkeletonCard(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_2s))
        ) {
            // The divider is drawn only before rows after the first, so n rows get n - 1 dividers
            // and none at the top or bottom edge.
            repeat(itemCount) { index ->
                // Hairline separator between consecutive rows
                if (index > 0) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_2s)),
                        thickness = Dp.Hairline,
                        color = appColors().border.outline
                    )
                }
                SkeletonRow()
            }
        }
    }
}

@Composable
private fun SkeletonCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The same shape goes to both background and border, so the fill and the thin outline follow
    // the same rounded corners.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r))
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = appColors().background.primary, shape = shape)
            .border(width = 0.33.dp, color = appColors().border.outline, shape = shape)
    ) {
        content()
    }
}

@Composable
private fun SkeletonRow(
    modifier: Modifier = Modifier
) {
    // The horizontal padding matches the divider's spacing_2s inset, so dividers line up with the
    // bars. The two bars, 45% and 85% wide, imitate a short title over a longer line.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.spacing_2s),
                vertical = dimensionResource(R.dimen.spacing_1_5s)
            ),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_5s))
    ) {
        SkeletonBox(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.45f)
                .height(SKELETON_LINE_HEIGHT)
        )
        SkeletonBox(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.85f)
                .height(SKELETON_LINE_HEIGHT)
        )
    }
}
