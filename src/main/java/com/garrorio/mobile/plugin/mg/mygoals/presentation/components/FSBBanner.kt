package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

import a_plugin.AppTheme
import a_plugin.appTypography
import a_plugin.dimenDp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.itemBorder

object FSBBanner {

    enum class Type {
        VERTICAL,
        HORIZONTAL;
    }

    sealed class Size {

        @Composable
        abstract fun titleTextStyle(): TextStyle

        @Composable
        abstract fun bodyTextStyle(): TextStyle

        @Composable
        open fun iconSize(): DpSize {
            return DpSize(
                dimenDp(R.dimen.size_24x24),
                dimenDp(R.dimen.size_24x24)
            )
        }

        data object Default : Size() {
            @Composable
            override fun titleTextStyle(): TextStyle {
                return appTypography().title
            }

            @Composable
            override fun bodyTextStyle(): TextStyle {
                return appTypography().body
            }
        }

        /**
         * Uses the same title style as Default. Only the body text (bodySmall) and the icon
         * (size_20x20) differ.
         */
        data object Small : Size() {
            @Composable
            override fun titleTextStyle(): TextStyle {
                return appTypography().title
            }

            @Composable
            override fun bodyTextStyle(): TextStyle {
                return appTypography().bodySmall
            }

            /**
             * Only Small overrides this. Default keeps the inherited size_24x24 square.
             */
            @Composable
            override fun iconSize(): DpSize {
                return DpSize(
                    dimenDp(R.dimen.size_20x20),
                    dimenDp(R.dimen.size_20x20)
                )
            }
        }
    }
}

/**
 * Error banner with error styling.
 * Used for error messages.
 *
 * @param body Main message content
 * @param modifier Modifier for the banner container
 * @param bannerType Layout orientation (horizontal or vertical)
 * @param size Banner size variant
 * @param title Optional title text
 */
@Composable
fun FSBErrorBanner(
    body: String,
    bannerType: FSBBanner.Type,
    modifier: Modifier = Modifier,
    size: FSBBanner.Size = FSBBanner.Size.Default,
    title: String? = null
) {
    // Only the error variant tints its icon with a theme border color (errorIcon); the other three
    // variants tint the icon with the primary text color.
    FSBBannerContainer(
        type = bannerType,
        size = size,
        backgroundColor = AppTheme.colors.background.error.copy(alpha = 0.1f),
        borderColor = AppTheme.colors.content.negative,
        iconTint = AppTheme.colors.content.negative,
        painter = painterResource(R.drawable.ic_error_circle),
        title = title,
        body = body,
        textColor = AppTheme.colors.text.primary,
        modifier = modifier
    )
}

/**
 * Information banner with neutral styling.
 * Used for neutral or informational messages.
 *
 * @param body Main message content
 * @param modifier Modifier for the banner container
 * @param bannerType Layout orientation (horizontal or vertical)
 * @param size Banner size variant
 * @param title Optional title text
 */
@Composable
fun FSBInfoBanner(
    body: String,
    bannerType: FSBBanner.Type,
    modifier: Modifier = Modifier,
    size: FSBBanner.Size = FSBBanner.Size.Default,
    title: String? = null
) {
    FSBBannerContainer(
        type = bannerType,
        size = size,
        backgroundColor = AppTheme.colors.background.info,
        borderColor = AppTheme.colors.content.info,
        iconTint = AppTheme.colors.text.primary,
        painter = painterResource(R.drawable.ic_info),
        title = title,
        body = body,
        textColor = AppTheme.colors.text.primary,
        modifier = modifier
    )
}

/**
 * Success banner with positive styling.
 * Used for confirmation or success messages.
 *
 * @param body Main message content
 * @param modifier Modifier for the banner container
 * @param bannerType Layout orientation (horizontal or vertical)
 * @param size Banner size variant
 * @param title Optional title text
 */
@Composable
fun FSBSuccessBanner(
    body: String,
    bannerType: FSBBanner.Type,
    modifier: Modifier = Modifier,
    size: FSBBanner.Size = FSBBanner.Size.Default,
    title: String? = null
) {
    FSBBannerContainer(
        type = bannerType,
        size = size,
        backgroundColor = AppTheme.colors.background.success,
        borderColor = AppTheme.colors.content.success,
        iconTint = AppTheme.colors.text.primary,
        painter = painterResource(R.drawable.ic_checkmark_circle),
        title = title,
        body = body,
        textColor = AppTheme.colors.text.primary,
        modifier = modifier
    )
}

/**
 * Warning banner with cautionary styling.
 * Used for warning or caution messages.
 *
 * @param body Main message content
 * @param modifier Modifier for the banner container
 * @param bannerType Layout orientation (horizontal or vertical)
 * @param size Banner size variant
 * @param title Optional title text
 */
@Composable
fun FSBWarningBanner(
    body: String,
    bannerType: FSBBanner.Type,
    modifier: Modifier = Modifier,
    size: FSBBanner.Size = FSBBanner.Size.Default,
    title: String? = null
) {
    FSBBannerContainer(
        type = bannerType,
        size = size,
        backgroundColor = AppTheme.colors.background.warning,
        borderColor = AppTheme.colors.content.warning,
        iconTint = AppTheme.colors.text.primary,
        painter = painterResource(R.drawable.ic_warning_filled),
        title = title,
        body = body,
        textColor = AppTheme.colors.text.primary,
        modifier = modifier
    )
}

/**
 * Internal banner container that handles layout orientation and styling.
 *
 * @param type Layout orientation (horizontal/vertical)
 * @param size Banner size variant
 * @param backgroundColor Background color
 * @param borderColor Border color
 * @param iconTint Icon tint color
 * @param painter Banner icon painter
 * @param title Optional title text
 * @param body Main message content
 * @param textColor Text color
 * @param modifier Modifier for the container
 */
@Composable
private fun FSBBannerContainer(
    type: FSBBanner.Type,
    size: FSBBanner.Size,
    backgroundColor: Color,
    borderColor: Color,
    iconTint: Color,
    painter: Painter,
    title: String?,
    body: String,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    // The same spacing token sets the corner radius of the border shape.
    val spacing = dimenDp(R.dimen.spacing_1_5s)

    // The caller's modifier comes first, so any padding it carries sits outside the border and
    // fill. A modifier with 8dp padding therefore gives a border inset by 8dp on each side.
    // fillMaxWidth then takes the width left over after that padding.
    val bannerModifier = modifier
        .fillMaxWidth()
        .itemBorder(
            borderColor = borderColor,
            borderShape = RoundedCornerShape(spacing),
            itemBackgroundColor = backgroundColor
        )

    // Both branches get identical arguments and differ only in layout. A new FSBBanner.Type
    // constant needs its own branch here.
    when (type) {
        FSBBanner.Type.VERTICAL -> VerticalBanner(
            painter = painter,
            iconTint = iconTint,
            title = title,
            body = body,
            textColor = textColor,
            size = size,
            modifier = bannerModifier
        )

        FSBBanner.Type.HORIZONTAL -> HorizontalBanner(
            painter = painter,
            iconTint = iconTint,
            title = title,
            body = body,
            textColor = textColor,
            size = size,
            modifier = bannerModifier
        )
    }
}

/**
 * Vertical banner layout with icon on top and text below.
 */
@Composable
private fun VerticalBanner(
    painter: Painter,
    iconTint: Color,
    title: String?,
    body: String,
    textColor: Color,
    size: FSBBanner.Size,
    modifier: Modifier = Modifier
) {
    // In the vertical layout the icon and the text block are both centered horizontally. They are
    // separated by spacing_1s.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_1s)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon has a null contentDescription, so accessibility services skip it. The banner's
        // meaning must come through the title and body text.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(size.iconSize()),
            tint = iconTint
        )
        TextContainer(
            title = title,
            body = body,
            textColor = textColor,
            size = size
        )
    }
}

/**
 * Horizontal banner layout with icon on left and text on right.
 */
@Composable
private fun HorizontalBanner(
    painter: Painter,
    iconTint: Color,
    title: String?,
    body: String,
    textColor: Color,
    size: FSBBanner.Size,
    modifier: Modifier = Modifier
) {
    // In the horizontal layout the icon is vertically centered against the text block, however
    // many lines it wraps to. They are separated by spacing_1s.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_1s)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(size.iconSize()),
            tint = iconTint
        )
        TextContainer(
            title = title,
            body = body,
            textColor = textColor,
            size = size
        )
    }
}

/**
 * Text container for banner title and body.
 * Adds a spacer between title and body when a non-blank title is present.
 */
@Composable
private fun TextContainer(
    title: String?,
    body: String,
    textColor: Color,
    size: FSBBanner.Size,
    modifier: Modifier = Modifier
) {
    // Centering applies within this column's own width, so a short title is centered over a longer
    // body. The column adds no spacing between children, so the gap between title and body comes
    // only from the spacer.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null title, an empty title and a whitespace-only title all render neither the title
        // nor its spacer. The body then starts at the top of the column.
        title?.let {
            if (it.isNotBlank()) {
                Text(
                    text = it,
                    style = size.titleTextStyle(),
                    color = textColor
                )
                // The spacer is emitted only together with a visible title, so a banner with only
                // a body has no leading gap.
                Spacer(modifier = Modifier.height(dimenDp(R.dimen.spacing_0_25s)))
            }
        }

        // The body is always rendered, even when it is an empty string. Its text style depends on
        // the size variant, as the title's does.
        Text(
            text = body,
            style = size.bodyTextStyle(),
            color = textColor
        )
    }
}

/**
 * This preview shows every variant in horizontal orientation. The error banner appears both with
 * and without a title, to compare the two text layouts.
 */
@Preview(showSystemUi = true)
@Composable
private fun FSBBannerHorizontalPreview() {
    AppTheme {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_1_5s)),
        ) {
            FSBErrorBanner(
                title = "Error",
                body = "This is an error",
                bannerType = FSBBanner.Type.HORIZONTAL,
                modifier = Modifier.padding(dimenDp(R.dimen.spacing_1s))
            )
            FSBErrorBanner(
                body = "This is an error",
                bannerType = FSBBanner.Type.HORIZONTAL,
                modifier = Modifier.padding(dimenDp(R.dimen.spacing_1s))
            )
            // This banner gets less horizontal padding than the others.
            FSBInfoBanner(
                title = "Information",
                body = "This is some information",
                bannerType = FSBBanner.Type.HORIZONTAL,
                modifier = Modifier.padding(
                    vertical = dimenDp(R.dimen.spacing_1s),
                    horizontal = dimenDp(R.dimen.spacing_0_5s)
                ),
                size = FSBBanner.Size.Default
            )
            FSBWarningBanner(
                body = "This is a warning message",
                bannerType = FSBBanner.Type.HORIZONTAL,
                modifier = Modifier.padding(dimenDp(R.dimen.spacing_1s)),
            )
            FSBSuccessBanner(
                body = "This is a success message",
                bannerType = FSBBanner.Type.HORIZONTAL,
                modifier = Modifier.padding(dimenDp(R.dimen.spacing_1s))
            )
        }
    }
}

/**
 * This preview shows the vertical orientation. The error banner here has no title, so only the
 * info banner shows the title and spacer path.
 */
@Preview(showSystemUi = true)
@Composable
private fun FSBBannerVerticalPreview() {
    AppTheme {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_1_5s))
        ) {
            FSBErrorBanner(
                body = "This is an error",
                bannerType = FSBBanner.Type.VERTICAL,
                modifier = Modifier.padding(dimenDp(R.dimen.spacing_1s))
            )
            FSBInfoBanner(
                title = "Information",
                body = "This is some information",
                bannerType = FSBBanner.Type.VERTICAL,
                modifier = Modifier.padding(
                    vertical = dimenDp(R.dimen.spacing_1s),
                    horizontal = dimenDp(R.dimen.spacing_0_5s)
                ),
                size = FSBBanner.Size.Default
            )
            FSBWarningBanner(
                body = "This is a warning message",
                bannerType = FSBBanner.Type.VERTICAL,
                modifier = Modifier.padding(dimenDp(R.dimen.spacing_1s))
            )
            FSBSuccessBanner(
                body = "This is a success message",
                bannerType = FSBBanner.Type.VERTICAL,
                modifier = Modifier.padding(dimenDp(R.dimen.spacing_1s))
            )
        }
    }
}
