/*
 * Draws a placeholder layout for flex suggestions while they load, built from boxes that use the
 * skeleton modifier with loading fixed to true. The public entry point stacks two sections. The
 * top one is a bordered box holding two text bars and a five-row list. The bottom one is a heading
 * bar above two rows of paired cards. The section builders hold no state and take no data, so
 * every composition produces the same shape, sized by a mix of fixed dp values and dimension
 * resources.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components

import a_plugin.AppTheme

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.aiGradient
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.skeleton

@Composable
fun FlexSuggestionsLoadingSkeleton() {
    // Vertical scrolling keeps the whole placeholder reachable when its combined height exceeds
    // the screen, instead of clipping the bottom cards.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        FlexSuggestionsTopBoxSkeleton()
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_3s)))
        FlexSuggestionsBottomSkeleton()
    }
}

@Composable
private fun FlexSuggestionsTopBoxSkeleton() {

    // One shape is shared by the fill and the gradient border, so both follow the same rounded
    // corners and the fill never pokes past the border.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_2r))

    Column(
        modifier = Modifier
            .background(
                color = AppTheme.colors.surface.muted,
                shape = shape,
            )
            .border(
                width = 1.dp,
                brush = Brush.aiGradient(),
                shape = shape,
            )
            .padding(dimensionResource(R.dimen.spacing_2s)),
    ) {
        // Two 20dp bars of unequal width, 60% and then full width, stand in for lines of text
        // above the list.
        Box(
            modifier = Modifier
                .fillMaxWidth(.6f)
                .height(20.dp)
                .skeleton(
                    loading = true,
                ),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_0_5s)))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .skeleton(
                    loading = true,
                ),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s)))
        FlexSuggestionsListSkeleton()
    }
}

@Composable
private fun FlexSuggestionsBottomSkeleton() {
    // spacedBy adds spacing_1s between every child, and the explicit Spacer below is itself a
    // child. The heading bar therefore sits three times spacing_1s above the card row: one gap,
    // the Spacer, and another gap.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(.5f)
                .height(20.dp)
                .skeleton(
                    loading = true,
                ),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s)))

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
        ) {
            // Equal weights split the row width left after the spacedBy gap in half, so each card
            // is (row width minus spacing_1s) / 2 wide.
            BigCardSkeleton(
                modifier = Modifier.weight(1f),
            )
            BigCardSkeleton(
                modifier = Modifier.weight(1f),
            )
        }

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
        ) {
            SmallCardSkeleton(
                modifier = Modifier.weight(1f),
            )
            SmallCardSkeleton(
                modifier = Modifier.weight(1f),
            )
        }
    }
}

@Composable
private fun FlexSuggestionsListSkeleton() {
    Column(
        modifier = Modifier
    ) {
        // Index 4 is the fifth and final row, the only one drawn without a divider. If the count
        // of 5 changes, this index must change with it.
        repeat(5) { i ->
            FlexSuggestionsRowItemSkeleton(
                lastItem = i == 4,
            )
        }
    }
}

/**
 * One list row is a thumbnail placeholder beside two text bars. The divider is emitted after the
 * Row rather than inside it, so it lands in the caller's Column as a separate child beneath the
 * row.
 */
@Composable
private fun FlexSuggestionsRowItemSkeleton(
    lastItem: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Padding comes before size, so the row grows to 62dp plus twice spacing_1s while only the
        // inner 80 by 62 area is painted.
        Box(
            modifier = Modifier
                .padding(vertical = dimensionResource(R.dimen.spacing_1s))
                .size(width = 80.dp, height = 62.dp)
                .skeleton(
                    loading = true,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r)),
                ),
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_2s)))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically),
        ) {
            // Bottom padding is applied before skeleton, so the gap under the first bar stays
            // unpainted.
            Box(
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.spacing_1s))
                    .height(22.dp)
                    .fillMaxWidth()
                    .skeleton(
                        loading = true,
                    )
                    .align(Alignment.Start),
            )
            Box(
                modifier = Modifier
                    .height(22.dp)
                    .fillMaxWidth(.5f)
                    .skeleton(
                        loading = true,
                    )
                    .align(Alignment.Start),
            )
        }
    }
    // Divider below every row except the last, aligned with the text column
    if (!lastItem) {
        // The start padding equals the 80dp thumbnail width plus the spacing_2s Spacer. If either
        // of those sizes changes, this sum must change too.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.spacing_2s) + (80.dp),
                )
                .height(0.33.dp)
                .background(
                    color = AppTheme.colors.surface.secondary,
                    shape = CircleShape,
                ),
        )
    }
}

/**
 * The caller's modifier comes first, so the weight given by the Row is kept and the fixed 48dp
 * height is chained after it.
 */
@Composable
private fun SmallCardSkeleton(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .height(48.dp)
            .skeleton(
                loading = true,
                shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r)),
            ),
    )
}

/**
 * Matches SmallCardSkeleton in every respect except its 173dp height.
 */
@Composable
private fun BigCardSkeleton(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .height(173.dp)
            .skeleton(
                loading = true,
                shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r)),
            ),
    )
}

@Preview
@Composable
private fun FlexSuggestionsLoadingSkeletonPreview() {
    // Supplies the AppTheme that the skeleton reads its surface colors from.
    AppTheme {
        FlexSuggestionsLoadingSkeleton()
    }
}
