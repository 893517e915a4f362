/*
 * Wraps any composable content in a full-width card with the app's primary background and a
 * hairline primary border, both drawn in the same rounded shape, and places the content at its
 * top-start corner.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.tactics

import a_plugin.appColors

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R

@Composable
internal fun TacticsContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Only the height of this square DpSize is used, so the corner radius is simply the size_8x8
    // dimension resource.
    val tacticRoundedCornerSize =
        DpSize(
            dimensionResource(R.dimen.size_8x8),
            dimensionResource(R.dimen.size_8x8),
        ).height
    val containerShape = RoundedCornerShape(tacticRoundedCornerSize)
    // The background is applied before the border so the 0.33 dp outline draws over the fill; both
    // use containerShape so their curves line up.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .background(
                    appColors().background.primary,
                    containerShape,
                ).border(
                    0.33.dp,
                    appColors().border.primary,
                    containerShape,
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}
