/*
 * Builds Compose badges as a rounded, coloured row holding an optional tinted icon and a single
 * line of text. Every public badge calls the private FSBBadge and fixes some of its inputs:
 * background and text colours, the size, and whether the text is bold. The FSBBadgeSize value
 * picks three things together: the minimum badge size, the text style and the icon size. When no
 * text string is given, the text comes from FSBBadgeHelper.getBadgeText with an id. A preview
 * shows each variant inside labelled sections.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import a_plugin.AppTheme
import a_plugin.dimenDp
import androidx.compose.material3.Text

/**
 * Either text or badgeTextId supplies the label: a non-null text wins, so badgeTextId is read only
 * when text is null. An icon of null draws no icon, and the text's padding changes to fill that
 * space.
 */
@Composable
private fun FSBBadge(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    textColor: Color,
    @DrawableRes icon: Int? = null,
    iconTint: Color? = null,
    text: String? = null,
    badgeTextId: Int = 0,
    size: FSBBadgeSize = FSBBadgeSize.Large,
    iconDescription: String? = null,
    isBold: Boolean = false,
) {
    // Small gives a 20x20 minimum with a bold caption style and a 16x16 icon. Large gives a 32x32
    // minimum with the body style and a 20x20 icon. All of these come from the named dimension
    // resources.
    val badgeSize = when (size) {
        FSBBadgeSize.Small -> smallBadgeSize()
        FSBBadgeSize.Large -> largeBadgeSize()
    }

    val textStyle = when (size) {
        FSBBadgeSize.Small -> smallBadgeTextStyle()
        FSBBadgeSize.Large -> largeBadgeTextStyle()
    }

    val iconSize = when (size) {
        FSBBadgeSize.Small -> DpSize(dimenDp(R.dimen.size_16x16), dimenDp(R.dimen.size_16x16))
        FSBBadgeSize.Large -> DpSize(dimenDp(R.dimen.size_20x20), dimenDp(R.dimen.size_20x20))
    }

    // A non-blank description is added as an extra test tag on the text
    val textModifier = if (!iconDescription.isNullOrBlank()) Modifier.testTag(iconDescription) else Modifier

    // defaultMinSize sets only a floor, so long text widens the badge past the minimum width. The
    // rounded background is drawn after the caller's modifier.
    Row(
        modifier = modifier
            .defaultMinSize(minWidth = badgeSize.width, minHeight = badgeSize.height)
            .background(backgroundColor, RoundedCornerShape(dimenDp(R.dimen.radius_0_5r))),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            // When iconTint is null, the tint falls back to the primary content colour.
            // contentDescription is null, so the icon itself is not announced.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = iconTint ?: AppTheme.colors.content.primary,
                modifier = Modifier
                    .padding(
                        start = dimenDp(R.dimen.spacing_0_75s),
                        end = dimenDp(R.dimen.spacing_0_25s),
                    )
                    .size(iconSize)
                    .testTag("badge_icon_tag"),
            )
        }

        // Without an icon the text needs its own start padding
        val textStartPadding = if (icon == null) dimenDp(R.dimen.spacing_1s) else 0.dp

        // maxLines = 1 keeps the label on one line. The end padding is always spacing_1s. The
        // start padding is spacing_1s only when there is no icon, because with an icon the icon's
        // own end padding separates it from the text.
        Text(
            text = text ?: FSBBadgeHelper.getBadgeText(badgeTextId),
            modifier = textModifier
                .padding(
                    start = textStartPadding,
                    top = dimenDp(R.dimen.spacing_0_5s),
                    bottom = dimenDp(R.dimen.spacing_0_5s),
                    end = dimenDp(R.dimen.spacing_1s),
                )
                .testTag("badge_text_tag"),
            style = if (isBold) textStyle.copy(fontWeight = FontWeight.Bold) else textStyle,
            color = textColor,
            maxLines = 1,
        )
    }
}

/**
 * Uses the accent surface with bold text. It adds "recipe_badge_tag" to the caller's modifier so
 * tests can find it. A null iconTint becomes the primary content colour here, before it reaches
 * FSBBadge.
 */
@Composable
fun RecipeBadge(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes icon: Int? = null,
    iconTint: Color? = null,
    size: FSBBadgeSize = FSBBadgeSize.Large,
) {
    val resolvedSize = size
    FSBBadge(
        modifier = modifier.testTag("recipe_badge_tag"),
        backgroundColor = AppTheme.colors.surface.accent,
        textColor = AppTheme.colors.content.primary,
        icon = icon,
        iconTint = iconTint ?: AppTheme.colors.content.primary,
        text = text,
        size = resolvedSize,
        isBold = true,
    )
}

/**
 * Always Small and bold. The caller chooses the background colour, and both text and icon use the
 * primary content colour.
 */
@Composable
fun ProgramBadge(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes icon: Int? = null,
    backgroundColor: Color,
) {
    FSBBadge(
        modifier = modifier,
        backgroundColor = backgroundColor,
        textColor = AppTheme.colors.content.primary,
        icon = icon,
        iconTint = AppTheme.colors.content.primary,
        text = text,
        size = FSBBadgeSize.Small,
        isBold = true,
    )
}

/**
 * The icon is required here, so it is always drawn. textIcon is passed on as badgeTextId, which
 * means it is used only when text is null.
 */
@Composable
fun FSBTertiaryBadgeWithIcon(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    iconTint: Color? = null,
    text: String? = null,
    @DrawableRes textIcon: Int = 0,
    iconDescription: String? = null,
    size: FSBBadgeSize = FSBBadgeSize.Large,
) {
    FSBBadge(
        modifier = modifier,
        backgroundColor = AppTheme.colors.surface.secondary,
        textColor = AppTheme.colors.content.primary,
        icon = icon,
        iconTint = iconTint,
        text = text,
        badgeTextId = textIcon,
        size = size,
        iconDescription = iconDescription,
    )
}

/**
 * No icon is ever drawn here. The icon parameter is passed as badgeTextId and only picks the text
 * when text is null. iconDescription still adds a test tag on the text.
 */
@Composable
fun FSBTertiaryBadge(
    modifier: Modifier = Modifier,
    text: String? = null,
    @DrawableRes icon: Int = 0,
    iconDescription: String? = null,
    size: FSBBadgeSize = FSBBadgeSize.Large,
    isBold: Boolean = false,
) {
    FSBBadge(
        modifier = modifier,
        backgroundColor = AppTheme.colors.surface.secondary,
        textColor = AppTheme.colors.content.primary,
        text = text,
        badgeTextId = icon,
        size = size,
        iconDescription = iconDescription,
        isBold = isBold,
    )
}

@Composable
private fun largeBadgeTextStyle(): TextStyle {
    return AppTheme.typography.body
}

@Composable
private fun smallBadgeTextStyle(): TextStyle {
    // The small style is already bold, so isBold changes the look only for Large badges.
    return AppTheme.typography.caption.copy(fontWeight = FontWeight.Bold)
}

@Composable
private fun largeBadgeSize(): DpSize {
    return DpSize(dimenDp(R.dimen.size_32x32), dimenDp(R.dimen.size_32x32))
}

@Composable
private fun smallBadgeSize(): DpSize {
    return DpSize(dimenDp(R.dimen.size_20x20), dimenDp(R.dimen.size_20x20))
}

/**
 * Takes the same arguments as ProgramBadge and passes the same fixed values to FSBBadge.
 */
@Composable
fun ApproachBadge(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes icon: Int? = null,
    backgroundColor: Color,
) {
    FSBBadge(
        modifier = modifier,
        backgroundColor = backgroundColor,
        textColor = AppTheme.colors.content.primary,
        icon = icon,
        iconTint = AppTheme.colors.content.primary,
        text = text,
        size = FSBBadgeSize.Small,
        isBold = true,
    )
}

/**
 * Puts the title above a horizontal row of the supplied badges, with spacing_1s between the items
 * in both directions.
 */
@Composable
private fun BadgePreviewSection(
    title: String,
    content: @Composable () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_1s))) {
        Text(
            text = title,
            style = AppTheme.typography.body,
            color = AppTheme.colors.content.primary,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_1s))) {
            content()
        }
    }
}

/**
 * The preview shows every public badge except FSBTertiaryBadgeWithIcon. It shows the Tertiary and
 * Recipe badges in both sizes, and the Approach and Program badges with fixed sample background
 * colours.
 */
@Preview
@Composable
private fun FsbBadgesPreview() {
    AppTheme {
        Column(verticalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_1s))) {
            BadgePreviewSection("Tertiary Badge") {
                FSBTertiaryBadge(text = "Badge", isBold = true)
                FSBTertiaryBadge(text = "Badge", size = FSBBadgeSize.Small, isBold = true)
            }
            BadgePreviewSection("Approach Badge") {
                ApproachBadge(text = "Badge", backgroundColor = Color(0xFFFFC200))
            }
            BadgePreviewSection("Recipe Badge") {
                RecipeBadge(text = "Badge")
                RecipeBadge(text = "Badge", size = FSBBadgeSize.Small)
            }
            BadgePreviewSection("Program Badge") {
                ProgramBadge(text = "Badge", backgroundColor = Color(0xFF0098A6))
            }
        }
    }
}
