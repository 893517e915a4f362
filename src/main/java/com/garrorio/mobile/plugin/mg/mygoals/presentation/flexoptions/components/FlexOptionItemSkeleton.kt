/*
 * Draws a loading placeholder for a list of flexible options: an outlined, rounded card that holds
 * seven skeleton rows, each with an image block beside two text bars. The card builds the rows in
 * a loop and passes each one its position. The row turns that position into its vertical padding
 * and decides whether to draw a divider below itself. The previews wrap the card and single rows
 * in AppTheme.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components

import androidx.compose.material3.MaterialTheme

import a_plugin.AppTheme

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.skeleton

@Composable
fun FlexOptionItemSkeleton() {
    // Modifier order matters here: the first padding sits outside the background and border, so
    // the card is inset from its parent, while the last padding insets the rows from the border.
    Box(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.spacing_2s))
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.radius_r))
            )
            .border(
                width = 0.33.dp,
                color = MaterialTheme.colorScheme.outline,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.radius_r))
            )
            .padding(dimensionResource(id = R.dimen.spacing_1s)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
        ) {
            // Indexes 0 and 1 are marked selected, so only the first two rows draw a divider. The
            // isLast check is tied to the count of 7, so changing one without the other leaves
            // bottom padding on the final row.
            repeat(7) { index ->
                FlexOptionSkeletonRow(
                    isSelected = index < 2,
                    isFirst = index == 0,
                    isLast = index == 6
                )
            }
        }
    }
}

@Preview
@Composable
private fun FlexOptionItemSkeletonPreview() {
    AppTheme {
        FlexOptionItemSkeleton()
    }
}

/**
 * One skeleton row, with a fixed-size image block and two text bars, plus a divider underneath
 * when isSelected is true.
 */
@Composable
private fun FlexOptionSkeletonRow(
    isSelected: Boolean,
    isFirst: Boolean,
    isLast: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // The first row drops its top padding and the last drops its bottom padding, so the card's
        // inner padding alone spaces the edges; adjacent middle rows end up twice spacing_1s
        // apart.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = if (isFirst) 0.dp else dimensionResource(id = R.dimen.spacing_1s),
                    bottom = if (isLast) 0.dp else dimensionResource(id = R.dimen.spacing_1s)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .width(80.dp)
                    .height(54.dp)
                    .skeleton(
                        loading = true,
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.radius_r))
                    )
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_2s)))
            // weight(1f) gives the text column whatever width is left after the 80 dp block and
            // the spacer.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(end = dimensionResource(id = R.dimen.spacing_2s))
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp)
                        .skeleton(
                            loading = true,
                            shape = RoundedCornerShape(4.dp)
                        )
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_1s)))
                // This bar spans 58% of the column, so it reads as a shorter second line under the
                // full-width one.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.58f)
                        .height(20.dp)
                        .skeleton(
                            loading = true,
                            shape = RoundedCornerShape(4.dp)
                        )
                )
            }
        }
        if (isSelected) {
            // The 100 dp start padding makes the divider begin to the right of the 80 dp image
            // block rather than at the row's edge.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 100.dp),
                thickness = 0.33.dp,
                color = MaterialTheme.colorScheme.outline
            )
        }
    }
}

/**
 * Together with the next preview, this covers both divider states and both the first-row and
 * last-row padding cases.
 */
@Preview
@Composable
private fun FlexOptionSkeletonRowPreview() {
    AppTheme {
        FlexOptionSkeletonRow(
            isSelected = true,
            isFirst = true,
            isLast = false
        )
    }
}

@Preview
@Composable
private fun FlexOptionSkeletonRowNoDividerPreview() {
    AppTheme {
        FlexOptionSkeletonRow(
            isSelected = false,
            isFirst = false,
            isLast = true
        )
    }
}
