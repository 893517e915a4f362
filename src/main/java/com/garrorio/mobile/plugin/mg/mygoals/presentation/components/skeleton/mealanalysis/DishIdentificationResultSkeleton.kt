/*
 * Builds loading placeholders for a dish identification result screen: a content skeleton and a
 * bottom bar skeleton, both public composables made from SkeletonBox, SkeletonTextLines,
 * VerticalGap and Line. The content skeleton puts a full-width header block first and then a
 * padded column of title, card-like blocks, a divider, a heading bar and two info sections, drawn
 * by the private helpers further down. Sizes mix dimension resources with fixed dp values. Each
 * public skeleton has a preview that renders it with its default modifier.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.mealanalysis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.VerticalGap
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.Line
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonBox
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonTextLines

/**
 * Applies the caller's modifier first and then fillMaxWidth to the outer column, so callers can
 * add padding or other modifiers while the skeleton still spans the available width.
 */
@Composable
fun DishIdentificationResultContentSkeleton(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This 256dp header sits outside the padded inner column, so it runs edge to edge. Only
        // its bottom-end corner is rounded, and that radius comes from a spacing dimension rather
        // than a radius one.
        SkeletonBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(256.dp),
            shape = RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = dimensionResource(R.dimen.spacing_8s),
                bottomStart = 0.dp,
            ),
        )
        // Top padding is zero because the gap above the title comes from the VerticalGap that
        // follows. Start, end and bottom all use spacing_2s.
        Column(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.spacing_2s),
                    top = 0.dp,
                    end = dimensionResource(R.dimen.spacing_2s),
                    bottom = dimensionResource(R.dimen.spacing_2s),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            VerticalGap(spacing = dimensionResource(R.dimen.spacing_4s))
            DishIdentificationResultTitleSkeleton()
            SkeletonBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(128.dp),
                shape = RoundedCornerShape(dimensionResource(R.dimen.radius_2r)),
            )
            VerticalGap(spacing = dimensionResource(R.dimen.spacing_4s))
            // These 276dp and 96dp blocks are split by a thin spacing_0_25s gap. The upper block
            // rounds only its top corners and the lower block only its bottom corners, so the pair
            // reads as one rounded card in two parts.
            SkeletonBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(276.dp),
                shape = RoundedCornerShape(
                    topStart = dimensionResource(R.dimen.radius_2r),
                    topEnd = dimensionResource(R.dimen.radius_2r),
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp,
                ),
            )
            VerticalGap(spacing = dimensionResource(R.dimen.spacing_0_25s))
            SkeletonBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(96.dp),
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = dimensionResource(R.dimen.radius_2r),
                    bottomStart = dimensionResource(R.dimen.radius_2r),
                ),
            )
            // Uses the default divider spacing: spacing_4s above and spacing_3s below.
            DishIdentificationResultSkeletonLine()
            // This heading bar has a fixed 220dp width instead of a fraction of the column, so its
            // size does not follow the screen width.
            SkeletonBox(
                modifier = Modifier
                    .width(220.dp)
                    .height(28.dp),
            )
            VerticalGap(spacing = dimensionResource(R.dimen.spacing_2s))
            // Two identical info sections follow. Each adds its own spacing_3s bottom padding, so
            // the last one also leaves space below it.
            DishIdentificationResultInfoSkeleton()
            DishIdentificationResultInfoSkeleton()
        }
    }
}

/**
 * Stacks a 56dp block with radius_2r corners, a spacing_1s gap and a 48dp block with smaller
 * radius_0_5r corners. The caller's modifier is applied before fillMaxWidth.
 */
@Composable
fun DishIdentificationResultBottomBarSkeleton(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SkeletonBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(dimensionResource(R.dimen.radius_2r)),
        )
        VerticalGap(spacing = dimensionResource(R.dimen.spacing_1s))
        SkeletonBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(dimensionResource(R.dimen.radius_0_5r)),
        )
    }
}

@Preview
@Composable
private fun DishIdentificationResultContentSkeletonPreview() {
    DishIdentificationResultContentSkeleton()
}

@Preview
@Composable
private fun DishIdentificationResultBottomBarSkeletonPreview() {
    DishIdentificationResultBottomBarSkeleton()
}

/**
 * Draws a wide title bar, then a row holding a size_20x20 square, a spacing_1s spacer and a
 * 116x20dp bar. The row wraps its content, and the parent column's CenterHorizontally centres it.
 */
@Composable
private fun DishIdentificationResultTitleSkeleton() {
    Column(
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_4s)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 0.62 fraction is taken from the width the padded parent column offers, not the full
        // screen width.
        SkeletonBox(
            modifier = Modifier
                .fillMaxWidth(0.62f)
                .height(32.dp),
        )
        Row(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_1s)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SkeletonBox(
                modifier = Modifier.size(dimensionResource(R.dimen.size_20x20)),
            )
            Spacer(Modifier.width(dimensionResource(R.dimen.spacing_1s)))
            SkeletonBox(
                modifier = Modifier
                    .width(116.dp)
                    .height(20.dp),
            )
        }
    }
}

/**
 * Default padding values are read from dimension resources. This works because default arguments
 * of a composable are evaluated during composition.
 */
@Composable
private fun DishIdentificationResultSkeletonLine(
    top: Dp = dimensionResource(R.dimen.spacing_4s),
    bottom: Dp = dimensionResource(R.dimen.spacing_3s),
) {
    // Colours the divider with the theme's surface colour.
    Line(
        modifier = Modifier.padding(top = top, bottom = bottom),
        color = MaterialTheme.colorScheme.surface,
    )
}

@Composable
private fun DishIdentificationResultInfoSkeleton() {
    // Draws a heading bar at 40% of the available width, a spacing_1s gap, and two 20dp text lines
    // at full and 86% width, spaced spacing_1s apart.
    Column(
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_3s)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SkeletonBox(
            modifier = Modifier
                .fillMaxWidth(0.40f)
                .height(28.dp),
        )
        VerticalGap(spacing = dimensionResource(R.dimen.spacing_1s))
        SkeletonTextLines(
            lineWidths = listOf(1f, 0.86f),
            lineHeight = 20.dp,
            spacingBetweenLines = dimensionResource(R.dimen.spacing_1s),
        )
    }
}
