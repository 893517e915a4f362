/*
 * Draws the placeholder layout shown while the Today page loads, using SkeletonBox and
 * SkeletonTextLines in place of real content. TodayPageLoadingSkeleton is the only public entry
 * point. It stacks a summary block, a heading bar, a tactics card and a meal-plan section in a
 * scrollable column. The cards read AppTheme.colors, so callers and previews must run inside
 * AppTheme. Every box takes its corners from skeletonTextShape, and most sizes come from dimension
 * resources, so changing those resources reshapes the whole placeholder.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import a_plugin.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonBox
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonTextLines

/**
 * Mirrors a meal plan: a 32%-wide title bar, then three label-and-card pairs, giving seven
 * children spaced evenly by spacing_1_5s.
 */
@Composable
private fun MealPlanLoadingSkeleton() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1_5s)),
    ) {
        SkeletonBox(
            modifier =
                Modifier
                    .fillMaxWidth(0.32f)
                    .height(24.dp),
            shape = skeletonTextShape(),
        )
        // Each pass emits two siblings of the outer Column, a short label bar and a row card, so
        // the spacedBy gap also separates each label from its card.
        repeat(3) {
            SkeletonBox(
                modifier =
                    Modifier
                        .fillMaxWidth(0.31f)
                        .height(22.dp),
                shape = skeletonTextShape(),
            )
            MealPlanRowLoadingSkeleton()
        }
    }
}

/**
 * A fixed 90dp card; background and border use the same RoundedCornerShape so the 0.33dp outline
 * follows the filled corners.
 */
@Composable
private fun MealPlanRowLoadingSkeleton() {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(90.dp)
                .background(
                    color = AppTheme.colors.background.subtle,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.size_8x8)),
                ).border(
                    width = 0.33.dp,
                    color = AppTheme.colors.border.subtle,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.size_8x8)),
                ),
    ) {
        Row(
            modifier =
                Modifier
                    .padding(dimensionResource(R.dimen.spacing_1s))
                    .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s)),
        ) {
            SkeletonBox(
                modifier = Modifier.size(68.dp),
                shape = skeletonTextShape(),
            )
            // weight(1f) gives the text lines whatever width is left after the 68dp square and the
            // spacing_2s gap, so this block grows or shrinks with the card while the square stays
            // fixed.
            SkeletonTextLines(
                lineWidths = listOf(0.86f, 0.54f),
                modifier = Modifier.weight(1f),
                lineHeight = 22.dp,
                spacingBetweenLines = dimensionResource(R.dimen.spacing_1s),
                shape = skeletonTextShape(),
            )
        }
    }
}

/**
 * verticalScroll comes before the paddings, so the insets sit inside the scrolled content and
 * scroll with it. The paddings add up: the bottom inset is spacing_3s plus spacing_7s, while the
 * top is spacing_3s alone.
 */
@Composable
fun TodayPageLoadingSkeleton() {
    Column(
        modifier =
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = dimensionResource(R.dimen.spacing_2s))
                .padding(vertical = dimensionResource(R.dimen.spacing_3s))
                .padding(bottom = dimensionResource(R.dimen.spacing_7s)),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        AISummarySkeleton()
        SkeletonBox(
            modifier =
                Modifier
                    .fillMaxWidth(0.44f)
                    .height(24.dp),
            shape = skeletonTextShape(),
        )
        // The four children appear top to bottom in call order, separated by a fixed 24dp rather
        // than a dimension resource.
        TacticsLoadingSkeleton()
        MealPlanLoadingSkeleton()
    }
}

@Preview(showBackground = true)
@Composable
private fun TodayPageLoadingSkeletonPreview() {
    // The skeleton reads AppTheme.colors, so the preview must be wrapped in the theme.
    AppTheme {
        TodayPageLoadingSkeleton()
    }
}

/**
 * Unlike the meal rows, this card has no fixed height; it wraps its padded column of three bars.
 */
@Composable
private fun TacticsLoadingSkeleton() {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    color = AppTheme.colors.background.subtle,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.size_8x8)),
                ).border(
                    width = 0.33.dp,
                    color = AppTheme.colors.border.subtle,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.size_8x8)),
                ),
    ) {
        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen.spacing_2s)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s)),
        ) {
            SkeletonBox(
                modifier =
                    Modifier
                        .fillMaxWidth(0.46f)
                        .height(22.dp),
                shape = skeletonTextShape(),
            )
            // This is the ColumnScope align, so only this bar is centred horizontally; the other
            // two start at the leading edge.
            SkeletonBox(
                modifier =
                    Modifier
                        .fillMaxWidth(0.46f)
                        .height(31.dp)
                        .align(Alignment.CenterHorizontally),
                shape = skeletonTextShape(),
            )
            SkeletonBox(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(12.dp),
                shape = skeletonTextShape(),
            )
        }
    }
}

@Composable
private fun skeletonTextShape() = RoundedCornerShape(dimensionResource(R.dimen.spacing_0_5s))
