/*
 * Shows a centered completion screen: an animation, then a headline and a centered body text read
 * from string resources, with spacers between them. The isFinished flag is passed to the animation
 * as its play flag and defaults to true. Each of the three elements carries a tag from
 * KnowledgeFinalPageTestTags so UI tests can find it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

import a_plugin.StyledText
import a_plugin.appColors
import a_plugin.appTypography

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.animation.FinishAnimation

/**
 * The caller's modifier goes first in the column's chain, so fillMaxWidth and the horizontal
 * padding are added after whatever the caller supplies.
 */
@Composable
fun KnowledgeFinalPage(
    modifier: Modifier = Modifier,
    isFinished: Boolean = true,
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.spacing_3s)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The animation is always laid out at 100dp; only its play flag depends on isFinished, so
        // a caller can show the page without starting it.
        FinishAnimation(
            modifier =
                Modifier
                    .testTag(KnowledgeFinalPageTestTags.KNOWLEDGE_FINAL_PAGE_ANIMATION_TAG)
                    .size(100.dp),
            play = isFinished,
        )
        // The larger spacing_4s gap separates the animation from the text block.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_4s)))
        // The title uses the headline style and sets no text alignment, unlike the description
        // below.
        StyledText(
            modifier = Modifier.testTag(KnowledgeFinalPageTestTags.KNOWLEDGE_FINAL_PAGE_TITLE_TAG),
            text =
                stringResource(
                    com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_modules_knowledgenugget_title_completed,
                ),
            style = appTypography().headline,
            color = appColors().content.primary,
        )
        // The much smaller spacing_0_5s gap keeps the title and description visually grouped.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_0_5s)))
        // Only the description sets TextAlign.Center, so text that runs over several lines is
        // centered line by line.
        StyledText(
            modifier = Modifier.testTag(KnowledgeFinalPageTestTags.KNOWLEDGE_FINAL_PAGE_DESCRIPTION_TAG),
            text =
                stringResource(
                    com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_modules_knowledgenugget_text_completed,
                ),
            style = appTypography().body,
            color = appColors().content.primary,
            textAlign = TextAlign.Center,
        )
    }
}
