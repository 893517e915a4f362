/*
 * Draws a compact pill: a Row with a rounded, colored background that holds a decorative icon
 * followed by a single-line label. All spacing, radius and icon size come from dimension
 * resources, and the icon size is also multiplied by the font scale. The text color and typography
 * come from the app theme, not from the parameters.
 */
package a_plugin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow

import com.garrorio.evromex.R

/**
 * The caller's modifier is applied first, so any size or padding it carries sits outside the
 * background, while the padding chained after the background sits inside it.
 */
@Composable
fun render(
    text: String,
    backgroundColor: Color,
    iconTint: Color,
    modifier: Modifier,
    icon: ImageVector
) {
    Row(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(dimensionResource(R.dimen.radius_2_5r))
            )
            .padding(
                start = dimensionResource(R.dimen.spacing_0_25s),
                top = dimensionResource(R.dimen.spacing_0_25s),
                end = dimensionResource(R.dimen.spacing_1s),
                bottom = dimensionResource(R.dimen.spacing_0_25s)
            ),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_5s)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services skip the icon and read only the
        // text; aspectRatio(1f) keeps the icon square.
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = iconTint,
            // Icon grows with the user's font scale.
            modifier = Modifier
                .size(size = dimensionResource(R.dimen.size_16x16) * LocalDensity.current.fontScale)
                .aspectRatio(1f)
        )
        // Long text is cut to one line ending in an ellipsis instead of making the pill taller.
        AppText(
            text = text,
            style = appTypography().label,
            color = appColors().content.primary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
