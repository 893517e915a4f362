/*
 * Draws a tinted drawable centered inside a filled circle whose diameter is the icon size plus the
 * badge size, so badgeSize acts as the total margin around the icon rather than as an independent
 * outer size.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.image

import a_plugin.appColors
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import com.garrorio.evromex.R

@Composable
fun BadgeIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    iconSize: DpSize = DpSize(dimensionResource(R.dimen.size_8x8), dimensionResource(R.dimen.size_8x8)),
    badgeSize: DpSize = DpSize(dimensionResource(R.dimen.size_8x8), dimensionResource(R.dimen.size_8x8)),
    iconColor: Color = appColors().content.primary,
    backgroundColor: Color = appColors().background.secondary
) {
    // The total size adds the two sizes on each axis: with a 12dp icon and 8dp badgeSize the
    // circle is 20dp, leaving 4dp on every side, because the Row centers the icon both ways;
    // background comes after size so the circle fills that whole area.
    Row(
        modifier = modifier
            .size(DpSize(width = iconSize.width + badgeSize.width, height = iconSize.height + badgeSize.height))
            .background(color = backgroundColor, shape = CircleShape),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is always the fixed text "Icon", and the icon is tinted with
        // iconColor.
        Icon(painterResource(iconRes), "Icon", Modifier.size(iconSize), iconColor)
    }
}
