/*
 * Draws an empty-state screen: a fixed-size illustration, a title and a message stacked in a
 * column that fills the space it is given and centres them both ways. Spacing and horizontal
 * padding come from dimension resources, and colours and text styles come from AppTheme, so it
 * must be shown inside AppTheme. Each element carries a tag from FlexOptionEmptyComponentTestTags
 * so UI tests can find it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components

import a_plugin.AppTheme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews

@Composable
internal fun FlexOptionEmptyComponent(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and fillMaxSize follows, so the column takes all the space
    // offered. With Arrangement.Center the content sits in the middle whenever there is room.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                horizontal = dimensionResource(id = R.dimen.spacing_4s)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = CenterHorizontally
    ) {
        // A null content description marks the illustration as decorative, so accessibility
        // services skip it and read only the two texts.
        Image(
            modifier = Modifier
                .size(144.dp)
                .testTag(FlexOptionEmptyComponentTestTags.IMAGE_TAG),
            painter = painterResource(id = R.drawable.illu_detailed_no_results),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_2s)))
        Text(
            text = stringResource(id = com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_flexplan_options_empty_title),
            modifier = Modifier.testTag(FlexOptionEmptyComponentTestTags.TITLE_TAG),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.subtitle,
            textAlign = TextAlign.Center
        )
        // The smaller spacing_1s gap keeps the title and message closer together than the image
        // and title.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_1s)))
        Text(
            text = stringResource(id = com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_flexplan_options_empty_message),
            modifier = Modifier.testTag(FlexOptionEmptyComponentTestTags.DESCRIPTION_TAG),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center
        )
    }
}

@FontScalePreviews
@Composable
private fun FlexOptionEmptyComponentPreview() {
    AppTheme {
        FlexOptionEmptyComponent()
    }
}
