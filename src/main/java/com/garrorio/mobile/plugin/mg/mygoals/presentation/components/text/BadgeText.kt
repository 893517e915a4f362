/*
 * Renders a small rounded badge that stacks an optional icon above a caption label, both centered.
 * One shape is reused for the shadow, the border and the background. The icon, when given, is
 * tinted with the same color as the label. The preview shows a plain badge and one with an icon
 * and a highlight background.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text

import a_plugin.AppTheme
import a_plugin.appColors
import a_plugin.appTypography
import a_plugin.dimenDp
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.DpSize
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.image.BadgeIcon

@Composable
fun BadgeText(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(dimenDp(R.dimen.spacing_0_5s)),
    backgroundColor: Color = appColors().background.secondary,
    text: String,
    badgeIcon: Int? = null,
    textColor: Color = appColors().content.primary,
) {
    // Shadow, border and background all take this one shape, so their outlines stay aligned; using
    // different shapes would leave corners mismatched.
    val shape = RoundedCornerShape(dimenDp(R.dimen.radius_2_5r))
    // Modifier order matters: the shadow is drawn first, under the border and fill, and padding
    // comes last, so it insets the content inside the border and background. IntrinsicSize.Min
    // keeps the badge only as wide as its content's minimum intrinsic width; for Text that is
    // about the longest word, so multi-word labels may wrap.
    val content = modifier.width(IntrinsicSize.Min)
        .shadow(dimenDp(R.dimen.spacing_0_25s), shape)
        .border(0.33.dp, appColors().border.subtle, shape)
        .background(backgroundColor, shape)
        .padding(contentPadding)
    Column(
        modifier = content,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null badgeIcon leaves out the icon entirely, so the badge holds only the text; a
        // non-null value is used as the icon resource.
        if (badgeIcon != null) {
            BadgeIcon(
                iconRes = badgeIcon,
                iconSize = DpSize(
                    dimenDp(R.dimen.size_12x12),
                    dimenDp(R.dimen.size_12x12),
                ),
                iconColor = textColor,
            )
        }
        // The label and the icon tint both use textColor.
        Text(
            text = text,
            modifier = Modifier.padding(
                horizontal = dimenDp(R.dimen.spacing_0_5s),
            ),
            style = appTypography().caption,
            color = textColor,
        )
    }
}

/**
 * Renders the two variants stacked: a text-only badge with default colors, and one with an icon
 * and a highlight background.
 */
@Preview
@Composable
private fun BadgeTextPreview() {
    AppTheme {
        Column {
            BadgeText(
                text = "CATEGORY",
            )
            BadgeText(
                badgeIcon = R.drawable.crown_3_star,
                text = "PREMIUM",
                textColor = appColors().content.primary,
                backgroundColor = appColors().background.highlight,
            )
        }
    }
}
