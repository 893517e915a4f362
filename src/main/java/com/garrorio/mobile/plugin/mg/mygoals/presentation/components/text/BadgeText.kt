package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text

import a_plugin.Alignments
import a_plugin.BackgroundModifiers
import a_plugin.BundleWriter
import a_plugin.ColumnArrangements
import a_plugin.CommonUtilsKt
import a_plugin.CoroutineLauncher
import a_plugin.MaterialThemeAccess
import a_plugin.ModuleFactory
import a_plugin.OverscrollShape
import a_plugin.PaddingModifiers
import a_plugin.ShapeFactory
import a_plugin.TextComponents
import a_plugin.UtilsKt2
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
    contentPadding: OverscrollShape = PaddingModifiers.paddingValues(UtilsKt2.dimenDp(R.dimen.spacing_0_5s)),
    backgroundColor: Color = MaterialThemeAccess.colors().background.badge,
    text: String,
    badgeIcon: Int? = null,
    textColor: Color = MaterialThemeAccess.colors().content.onBadge,
) {
    // The shadow, border and background all use this one shape, so their outlines match.
    val shape = ShapeFactory.roundedShape(UtilsKt2.dimenDp(R.dimen.radius_2_5r))
    // The caller's modifier is wrapped first, then the shadow, border and background, and
    // contentPadding is applied last, after the background.
    val content = PaddingModifiers.padding(
        BackgroundModifiers.background(
            CommonUtilsKt.border(
                ModuleFactory.shadow(
                    CoroutineLauncher.minIntrinsicWidth(modifier),
                    UtilsKt2.dimenDp(R.dimen.spacing_0_25s),
                    shape,
                ),
                0.33.dp,
                MaterialThemeAccess.colors().border.subtle,
                shape,
            ),
            backgroundColor,
            shape,
        ),
        contentPadding,
    )
    Column(
        modifier = content,
        verticalArrangement = ColumnArrangements.top,
        horizontalAlignment = Alignments.centerHorizontally,
    ) {
        // With no icon, the column holds only the label.
        if (badgeIcon != null) {
            BadgeIcon(
                image = badgeIcon,
                iconSize = CoroutineLauncher.dpSize(
                    UtilsKt2.dimenDp(R.dimen.size_12x12),
                    UtilsKt2.dimenDp(R.dimen.size_12x12),
                ),
                tintColor = textColor,
            )
        }
        // The label always uses content.primary, so textColor affects only the icon tint.
        TextComponents.StyledText(
            text = text,
            modifier = PaddingModifiers.paddingSymmetric(
                Modifier,
                UtilsKt2.dimenDp(R.dimen.spacing_0_5s),
            ),
            style = BundleWriter.typography().badgeLabel,
            color = MaterialThemeAccess.colors().content.primary,
        )
    }
}

@Preview
@Composable
private fun BadgeTextPreview() {
    UtilsKt2.PreviewTheme {
        Column {
            BadgeText(
                text = "CATEGORY",
            )
            BadgeText(
                badgeIcon = R.drawable.crown_3_star,
                text = "PREMIUM",
                textColor = MaterialThemeAccess.colors().content.onBadge,
                backgroundColor = MaterialThemeAccess.colors().background.highlight,
            )
        }
    }
}
