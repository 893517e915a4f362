/*
 * Renders the current-phase card on the goals overview as a bordered column with an optional
 * title, a plain description, a rich-text description, a primary button and a secondary button, or
 * a skeleton placeholder while loading. Each text can come from a literal string in
 * CurrentPhaseActionCardUiState or from a string resource id, and the literal wins when both are
 * set. A missing text hides its element, so one composable covers several card layouts. The
 * private previews feed it the sample states defined below, and the rich-text previews also wrap
 * it in a rich-text renderer.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.itemBorder
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.ProvidePreviewRichTextRenderer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.overview.OverviewActionCardSkeleton
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text.RichText
import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.FSBOutlinedTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.FSBSecondaryTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlinx.serialization.json.put
import a_plugin.AppTheme
import androidx.compose.material3.Text
import a_plugin.appColors
import a_plugin.appTypography

@Composable
fun CurrentPhaseActionCard(
    uiState: CurrentPhaseActionCardUiState,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    isOutlinedPrimary: Boolean = false,
    onPrimaryActionClick: () -> Unit = {},
    onSecondaryActionClick: () -> Unit = {},
) {
    // The shape is built before the loading check, so it is created even on the skeleton path,
    // where it is not used.
    val borderShape = RoundedCornerShape(dimensionResource(com.garrorio.evromex.R.dimen.radius_r))

    // While loading, only a full-width skeleton is drawn and no strings are resolved; the skeleton
    // gets a fresh Modifier, not the caller's modifier.
    if (isLoading) {
        OverviewActionCardSkeleton(Modifier.fillMaxWidth())
        return
    }

    // Literal text takes precedence over the resource id; if both are null the title is null and
    // no title Text is emitted.
    val phaseTitle = uiState.phaseTitle ?: uiState.phaseTitleResId?.let { stringResource(it) }
    // Order of checks: literal description first, then the resource formatted with
    // descriptionFormatArg, then the bare resource. For example, with only descriptionResId set
    // the third branch is taken, and with no description fields set the result is null.
    val description = when {
        uiState.description != null -> uiState.description
        uiState.descriptionResId != null && uiState.descriptionFormatArg != null ->
            stringResource(uiState.descriptionResId, uiState.descriptionFormatArg)
        uiState.descriptionResId != null -> stringResource(uiState.descriptionResId)
        else -> null
    }
    // Button labels follow the same literal-then-resource rule; a null label removes that button
    // entirely, along with its click callback.
    val primaryText = uiState.primaryActionText
        ?: uiState.primaryActionTextResId?.let { stringResource(it) }
    val secondaryText = uiState.secondaryActionText
        ?: uiState.secondaryActionTextResId?.let { stringResource(it) }

    // spacedBy inserts the gap only between children that are actually emitted, so hidden elements
    // leave no empty gaps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .itemBorder(
                padding = PaddingValues(dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)),
                borderShape = borderShape,
            ),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s)),
    ) {
        phaseTitle?.let { title ->
            Text(
                text = title,
                style = appTypography().title,
                color = appColors().text.primary,
            )
        }

        description?.let { desc ->
            Text(
                text = desc,
                style = appTypography().body,
                color = appColors().text.primary,
            )
        }

        // Rich text is independent of the plain description; both appear, plain text first, when
        // both are provided.
        uiState.richDescription?.let { document ->
            RichText(
                document = document,
                color = appColors().text.primary,
                style = appTypography().body,
            )
        }

        // The primary button gets extra top padding on top of the column spacing, which sets it
        // further apart from the text above it.
        primaryText?.let { text ->
            val primaryModifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s))
            // isOutlinedPrimary switches only the button style; text, modifier and callback are
            // identical in both branches.
            if (isOutlinedPrimary) {
                FSBOutlinedTextIconButton(onClick = onPrimaryActionClick, modifier = primaryModifier, text = text)
            } else {
                FSBTextIconButton(onClick = onPrimaryActionClick, modifier = primaryModifier, text = text)
            }
        }

        // The secondary button has no extra top padding, so it sits at the normal column spacing
        // below the primary one.
        secondaryText?.let { text ->
            FSBSecondaryTextIconButton(
                text = text,
                onClick = onSecondaryActionClick,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun CurrentPhaseActionCardIntroPreview() {
    AppTheme {
        CurrentPhaseActionCard(uiState = currentPhaseIntroUiState)
    }
}

@Composable
private fun CurrentPhaseActionCardContinuePreview() {
    AppTheme {
        CurrentPhaseActionCard(uiState = currentPhaseContinueUiState)
    }
}

@FontScalePreviews
@Composable
private fun CurrentPhaseActionCardGoalAchievedPreview() {
    AppTheme {
        CurrentPhaseActionCard(uiState = currentPhaseGoalAchievedUiState)
    }
}

@Composable
private fun CurrentPhaseActionCardWithoutTextPreview() {
    AppTheme {
        CurrentPhaseActionCard(uiState = currentPhaseGoalAchievedUiState)
    }
}

@Composable
private fun CurrentPhaseActionCardRichTextWithoutTitlePreview() {
    RichTextPreviewContainer {
        CurrentPhaseActionCard(uiState = currentPhaseIntroUiState.copy(richDescription = previewRichTextDocument))
    }
}

@Composable
private fun CurrentPhaseActionCardRichTextPreview() {
    RichTextPreviewContainer {
        CurrentPhaseActionCard(uiState = currentPhaseContinueUiState.copy(richDescription = previewRichTextDocument))
    }
}

@Composable
private fun CurrentPhaseActionCardGoalAchievedRichTextPreview() {
    RichTextPreviewContainer {
        CurrentPhaseActionCard(uiState = currentPhaseGoalAchievedUiState.copy(richDescription = previewRichTextDocument))
    }
}

@Composable
private fun CurrentPhaseActionCardAllStatesPreview() {
    // Combines the goal-achieved state, which has both buttons, with the outlined primary style.
    AppTheme {
        CurrentPhaseActionCard(
            uiState = currentPhaseGoalAchievedUiState,
            isOutlinedPrimary = true,
        )
    }
}

@Composable
private fun CurrentPhaseActionCardLoadingPreview() {
    // With isLoading true, the intro state is never read and only the skeleton appears.
    AppTheme {
        CurrentPhaseActionCard(
            uiState = currentPhaseIntroUiState,
            isLoading = true,
        )
    }
}

/**
 * Only a primary label is set, so the card shows just the button unless a rich description is
 * added, as the rich-text previews do via copy.
 */
val currentPhaseIntroUiState = CurrentPhaseActionCardUiState(
    primaryActionText = "Learn more",
)

// Sample rich-text document shown by the rich-text previews.
private val previewRichTextDocument: JsonObject = buildJsonObject {
    put("nodeType", "document")
    // Nesting is document, then paragraph, then text node; every node carries an empty data
    // object, and the text node also carries an empty marks array.
    putJsonArray("content") {
        add(buildJsonObject {
            put("nodeType", "paragraph")
            putJsonArray("content") {
                add(buildJsonObject {
                    put("nodeType", "text")
                    put("value", "Learn more about what to do in this phase and how to use your approach.")
                    putJsonArray("marks") {}
                    putJsonObject("data") {}
                })
            }
            putJsonObject("data") {}
        })
    }
    putJsonObject("data") {}
}

/**
 * Uses only literal strings, giving title, description and primary button.
 */
val currentPhaseContinueUiState = CurrentPhaseActionCardUiState(
    phaseTitle = "Ready to change to the next phase?",
    description = "Next up is 'Power Week':",
    primaryActionText = "Continue with next phase",
)

/**
 * Uses only resource ids with no description, so it exercises the stringResource branches for
 * title and both buttons.
 */
val currentPhaseGoalAchievedUiState = CurrentPhaseActionCardUiState(
    phaseTitleResId = R.string.tmde_mobile_mygoals_overview_phase_title_goalachieved,
    primaryActionTextResId = R.string.tmde_mobile_mygoals_overview_button_selectnewprogram,
    secondaryActionTextResId = R.string.tmde_mobile_mygoals_overview_adjusttargetweight_title,
)

/**
 * AppTheme sits inside ProvidePreviewRichTextRenderer; the three rich-text previews use this
 * wrapper instead of bare AppTheme.
 */
@Composable
private fun RichTextPreviewContainer(content: @Composable () -> Unit) {
    ProvidePreviewRichTextRenderer {
        AppTheme {
            content()
        }
    }
}
