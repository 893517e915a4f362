/*
 * Emits empty spacers and a thin divider that space out Compose layouts. Gap picks HorizontalGap
 * or VerticalGap by its flag. Each of those emits nothing when spacing is zero or negative. Line
 * draws a full-width bar with a padded spacer before and after it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

import a_plugin.AppTheme
import a_plugin.appColors
import a_plugin.dimenDp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R

@Composable
fun Gap(
    modifier: Modifier = Modifier,
    spacing: Dp = dimenDp(R.dimen.spacing_1s),
    horizontal: Boolean = true,
) {
    // Horizontal here means width: HorizontalGap pads the start edge, while VerticalGap pads the
    // top edge.
    if (horizontal) {
        HorizontalGap(modifier, spacing)
    } else {
        VerticalGap(modifier, spacing)
    }
}

@Composable
fun VerticalGap(
    modifier: Modifier = Modifier,
    spacing: Dp = dimenDp(R.dimen.spacing_1s),
) {
    // Returning before the Spacer means a zero or negative spacing adds no child, so a parent's
    // spacedBy arrangement puts no extra gap around it.
    if (spacing <= 0.dp) {
        return
    }
    Spacer(modifier.padding(top = spacing))
}

@Composable
fun HorizontalGap(
    modifier: Modifier = Modifier,
    spacing: Dp = dimenDp(R.dimen.spacing_1s),
) {
    if (spacing <= 0.dp) {
        return
    }
    Spacer(modifier.padding(start = spacing))
}

@Composable
fun Line(
    modifier: Modifier = Modifier,
    color: Color = appColors().border.subtle,
    thickness: Dp = 1.dp,
    spacing: Dp = dimenDp(R.dimen.spacing_0_5s),
    offset: Dp = 0.dp,
) {
    // Padding on every side makes each spacer twice the spacing wide and tall, which is twice
    // spacing_0_5s by default. The caller's modifier reaches only the Box, not these spacers.
    Spacer(Modifier.padding(spacing))
    // Clipping to half the thickness rounds the bar's ends; the default 1.dp thickness gives
    // 0.5.dp corners.
    Box(
        modifier
            .fillMaxWidth()
            .padding(horizontal = offset)
            .height(thickness)
            .clip(RoundedCornerShape(thickness / 2))
            .background(
                color = color,
                shape = RectangleShape
            )
            
    )
    Spacer(Modifier.padding(spacing))
}

@Composable
private fun LinePreview() {
    AppTheme {
        Line()
    }
}
