/*
 * Builds the app's message banners. ErrorBanner, InfoBanner and WarningBanner each take border and
 * background colors from appColors() and pass them, with their texts, to BannerWithAction.
 * BannerWithAction paints a rounded, bordered box and hands the texts to BannerContent.
 * BannerContent lays out the optional title and the body through BannerTitleAndBody, and adds an
 * action button below them only when a label and a click handler are both given.
 */
package a_plugin

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R

/**
 * Renames its arguments for BannerContent: colors4 becomes the title, textImageSize the body,
 * bannerType2 the action label and text the click handler; buttonSize falls back to
 * BannerActionDefaults.Default.
 */
@Composable
fun BannerWithAction(
    colors: BannerColors,
    colors2: Color,
    colors3: Color,
    flags: Color,
    bannerType: Int,
    colors4: String?,
    textImageSize: String,
    modifier: Modifier,
    bannerType2: String?,
    buttonSize: BannerAction2 = BannerActionDefaults.Default,
    text: (() -> Unit)?,
) {
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r))
    // The caller's modifier comes first, so any padding or size in it lies outside the fill;
    // background and border share one shape, so the 0.33 dp line follows the rounded corners.
    val bannerModifier = modifier.background(colors3, shape).border(0.33.dp, colors2, shape)
    BannerContent(
        title = colors4,
        body = textImageSize,
        colors = colors,
        actionLabel = bannerType2,
        onAction = text,
        action = buttonSize,
        modifier = bannerModifier,
    )
}

/**
 * Shows only the body: title, action label and handler are all null, so no title line and no
 * button appear.
 */
@Composable
fun ErrorBanner(
    body: String,
    modifier: Modifier,
    colors: BannerColors,
) {
    BannerWithAction(
        colors = colors,
        colors2 = appColors().border.error,
        colors3 = appColors().background.error,
        flags = appColors().content.error,
        bannerType = R.drawable.ic_error_circle,
        colors4 = null,
        textImageSize = body,
        modifier = modifier,
        bannerType2 = null,
        text = null,
    )
}

/**
 * bannerType becomes the title, colors2 the button label and flags its click handler; none of
 * these can be null here, so the button is always shown.
 */
@Composable
fun InfoBanner(
    body: String,
    modifier: Modifier,
    colors: BannerColors = InfoBannerColors,
    bannerType: String,
    colors2: String,
    flags: () -> Unit,
) {
    BannerWithAction(
        colors = colors,
        colors2 = appColors().border.info,
        colors3 = appColors().background.info,
        flags = appColors().content.info,
        bannerType = R.drawable.ic_info,
        colors4 = bannerType,
        textImageSize = body,
        modifier = modifier,
        bannerType2 = colors2,
        text = flags,
    )
}

/**
 * Carries a title from bannerType but passes no action, so it never shows a button.
 */
@Composable
fun WarningBanner(
    body: String,
    modifier: Modifier,
    colors: BannerColors,
    bannerType: String,
) {
    BannerWithAction(
        colors = colors,
        colors2 = appColors().border.warning,
        colors3 = appColors().background.warning,
        flags = appColors().content.warning,
        bannerType = R.drawable.ic_warning,
        colors4 = bannerType,
        textImageSize = body,
        modifier = modifier,
        bannerType2 = null,
        text = null,
    )
}

@Composable
fun BannerTitleAndBody(
    title: String?,
    body: String,
    colors: BannerColors,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.padding(horizontal = dimensionResource(R.dimen.spacing_0_5s))) {
        // When title is null, both the title and the spacer after it are skipped, so the body
        // starts at the top; both texts use content.primary whatever the variant, and only their
        // styles come from colors.
        if (title != null) {
            Text(
                text = title,
                color = appColors().content.primary,
                style = colors.title(),
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_0_25s)))
        }
        Text(
            text = body,
            color = appColors().content.primary,
            style = colors.body(),
        )
    }
}

@Composable
fun BannerContent(
    title: String?,
    body: String,
    colors: BannerColors,
    actionLabel: String?,
    onAction: (() -> Unit)?,
    action: BannerAction2,
    modifier: Modifier,
) {
    Column(modifier = modifier.padding(dimensionResource(R.dimen.spacing_1_5s))) {
        BannerTitleAndBody(title = title, body = body, colors = colors)
        // The button needs both a label and a handler; if either is null the banner ends at the
        // body.
        if (actionLabel != null && onAction != null) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1_5s)))
            TextButton(
                onClick = onAction,
                modifier = Modifier.align(Alignment.End).fillMaxWidth(),
                label = actionLabel,
                action = action,
            )
        }
    }
}
