/*
 * Renders a clickable card that shows the active program's name under a fixed localized caption,
 * with an image loaded asynchronously on the leading side. Layout is handed to ListItemContained,
 * whose leading slot passes a modifier that the image clips to rounded corners. While the image is
 * loading, or if loading fails, an empty box fills the image's bounds instead. The subtitle text
 * carries the tag from the ActiveProgramCard object so that tests can find the program name.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables

import a_plugin.AppTheme
import a_plugin.appColors
import a_plugin.appTypography

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import coil3.compose.SubcomposeAsyncImage

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.list.ListItemContained
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews

/**
 * Renders the card for the active program.
 *
 * @param modifier modifier to be applied to the layout
 * @param onItemClick called when the card is clicked
 * @param programName the name of the active program.
 * @param imageUrl the url for the goal image.
 * @param imageDescription the content description of the goal image.
 */
@Composable
internal fun ActiveProgramCard(
    programName: String,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    imageDescription: String? = null,
) {
    // The vertical padding is chained after the caller's modifier. Any size or background the
    // caller sets therefore encloses this spacing rather than sitting inside it.
    ListItemContained(
        modifier = modifier.padding(
            top = dimensionResource(R.dimen.spacing_2s),
            bottom = dimensionResource(R.dimen.spacing_5s),
        ),
        shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r)),
        leadingContent = { imageModifier ->
            SubcomposeAsyncImage(
                model = imageUrl,
                contentDescription = imageDescription,
                modifier = imageModifier.clip(RoundedCornerShape(dimensionResource(R.dimen.radius_0_5r))),
                loading = { ActiveProgramFallbackImage() },
                error = { ActiveProgramFallbackImage() },
                contentScale = ContentScale.Crop,
            )
        },
        title = stringResource(
            com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_preferences_activeprogram
        ),
        titleColor = appColors().text.secondary,
        titleStyle = appTypography().caption,
        onItemClick = onItemClick,
        subtitleContent = {
            Text(
                modifier = Modifier.testTag(ActiveProgramCard.ACTIVE_PROGRAM_CARD_SUBTITLE_TAG),
                text = programName,
                style = appTypography().body,
                color = appColors().text.primary,
            )
        },
    )
}

@FontScalePreviews
@Composable
private fun ActiveProgramCardPreview() {
    AppTheme {
        // Only the required arguments are passed here, so imageUrl stays null and the leading slot
        // has no image to load.
        ActiveProgramCard(
            programName = "Active Program Goal",
            onItemClick = {},
        )
    }
}

/**
 * Draws nothing and only fills the bounds given to the image, which leaves the slot blank during
 * loading and on error.
 */
@Composable
private fun ActiveProgramFallbackImage() {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
    }
}
