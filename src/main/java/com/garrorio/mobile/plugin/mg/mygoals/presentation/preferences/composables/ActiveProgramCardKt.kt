package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables

import shared_plugin.ImageScale
import shared_plugin.PluginLayout
import shared_plugin.PluginResources
import shared_plugin.PluginShapes
import shared_plugin.PluginSizes
import shared_plugin.PluginStrings
import shared_plugin.PluginText
import shared_plugin.PluginTheme
import shared_plugin.PluginTypography
import shared_plugin.padding
import shared_plugin.roundedCorners
import shared_plugin.testTag

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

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
    // The fixed title is only a caption label. The program name goes in the subtitle with the
    // larger body style and primary color. A null imageUrl gives Coil nothing to load, so the
    // error slot draws the fallback box.
    ListItemContained(
        modifier = modifier.padding(
            top = PluginResources.dimension(R.dimen.spacing_2s),
            bottom = PluginResources.dimension(R.dimen.spacing_5s),
        ),
        itemShape = PluginShapes.rounded(
            cornerRadius = PluginResources.dimension(R.dimen.radius_r),
        ),
        imagePlaceholder = { imageModifier ->
            SubcomposeAsyncImage(
                model = imageUrl,
                contentDescription = imageDescription,
                modifier = imageModifier.roundedCorners(R.dimen.radius_0_5r),
                loading = { ActiveProgramFallbackImage() },
                error = { ActiveProgramFallbackImage() },
                contentScale = ImageScale.Crop,
            )
        },
        title = PluginStrings.string(
            com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_preferences_activeprogram
        ),
        titleColor = PluginTheme.colors().text.secondary,
        titleTextStyle = PluginTypography.current().caption,
        onItemClick = onItemClick,
        subtitle = {
            PluginText.Text(
                modifier = Modifier.testTag(ActiveProgramCard.ACTIVE_PROGRAM_CARD_SUBTITLE_TAG),
                text = programName,
                textStyle = PluginTypography.current().body,
                color = PluginTheme.colors().text.primary,
            )
        },
    )
}

@FontScalePreviews
@Composable
private fun ActiveProgramCardPreview() {
    PluginResources.PreviewTheme {
        // No imageUrl is passed, so the preview shows the fallback box instead of a loaded image.
        ActiveProgramCard(
            programName = "Active Program Goal",
            onItemClick = {},
        )
    }
}

/**
 * Empty box that fills the image area. It is drawn both while loading and on error, so the card
 * keeps the same layout with or without an image.
 */
@Composable
private fun ActiveProgramFallbackImage() {
    PluginLayout.Box(
        modifier = PluginSizes.fillMaxSize,
    ) {
    }
}
