/*
 * Builds a reusable overview section in Compose: a header row, caller-supplied content, and an
 * optional full-width call-to-action button, stacked in one column. OverviewSectionContainer picks
 * the skeleton header or TitleRow based on isLoading, then renders the content, then the
 * call-to-action when its conditions hold. TitleRow turns an OverviewSectionUiState into a title,
 * an optional subtitle, a badge and an icon button. The factory composables at the end build
 * section states, mostly from string resources. The sample states and previews cover loading,
 * blank call-to-action text and top-right variants.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables

import androidx.compose.ui.res.stringResource

import androidx.compose.material3.Text

import a_plugin.dimenDp

import a_plugin.appTypography

import a_plugin.appColors

import a_plugin.AppTheme


import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.FSBBadgeSize
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.FSBTertiaryBadge
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.overview.OverviewSectionHeaderSkeleton
import com.garrorio.uicomponents.android.fsb.compose.FSBSecondaryTextIconButton

/**
 * Lays out one section. Loading swaps only the header for a skeleton and hides the call-to-action;
 * the caller's content is still composed, so content must handle loading itself.
 */
@Composable
fun OverviewSectionContainer(
    uiState: OverviewSectionUiState,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    onTopRightButtonClick: (() -> Unit)? = null,
    onCtaClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) = Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // The skeleton takes no uiState, so titles and top-right controls are not shown until
    // isLoading is false.
    if (isLoading) {
        TitleRowSkeleton()
    } else {
        TitleRow(uiState, onTopRightButtonClick)
    }

    // spacing between the title row and the rest of the section
    Spacer(
        modifier = Modifier.height(dimenDp(R.dimen.spacing_2s)),
    )

    // Content runs in the Column's scope, so whatever it emits stacks below the title spacer with
    // the same start alignment.
    content()

    // Copying into a local val lets the isNullOrBlank check smart-cast ctaText to a non-null
    // String for the button's text.
    val ctaText = uiState.ctaText
    // All three must hold. For example, ctaText "" with a handler still shows no button, and text
    // with a null handler shows none either.
    if (!isLoading && !ctaText.isNullOrBlank() && onCtaClick != null) {
        // This spacer sits inside the condition so a section without a button ends right after its
        // content, with no trailing gap.
        Spacer(
            modifier = Modifier.height(dimenDp(R.dimen.spacing_2s)),
        )
        // The test tag is a fixed string, so UI tests find this button by that tag.
        FSBSecondaryTextIconButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("overview_section_cta_button_tag"),
            text = ctaText,
            onClick = onCtaClick,
        )
    }
}

/**
 * Renders the header: a title column on the left and optional badge and icon button on the right.
 */
@Composable
private fun TitleRow(
    state: OverviewSectionUiState,
    onClick: (() -> Unit)?,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all width left after the badge and button, so long
        // titles wrap instead of pushing the right-side controls off screen.
        Column(modifier = Modifier.weight(1f)) {
            // The when over the enum has no else branch. H3 maps to the title style and H4 to the
            // smaller sectionTitle style, and a new enum value will not compile until it gets a
            // branch.
            Text(
                text = state.sectionTitle,
                style = when (state.sectionTitleType) {
                    OverviewSectionTitleType.H3 -> appTypography().title
                    OverviewSectionTitleType.H4 -> appTypography().sectionTitle
                },
                color = appColors().content.primary,
            )
            // The spacer and subtitle are skipped together, so a null subtitle leaves no empty gap
            // under the title.
            if (state.sectionSubtitle != null) {
                Spacer(
                    modifier = Modifier.height(dimenDp(R.dimen.spacing_1s)),
                )
                Text(
                    text = state.sectionSubtitle,
                    style = appTypography().subtitle,
                    color = appColors().content.primary,
                )
            }
        }
        // The badge depends only on state, not on any click handler.
        if (state.topRightBadge != null) {
            FSBTertiaryBadge(
                text = state.topRightBadge.text,
                size = FSBBadgeSize.Small,
            )
        }
        // Both are required: a button state with a null handler draws nothing, so the button is
        // never shown without a click action.
        if (state.topRightButton != null && onClick != null) {
            // A fixed 40x40 size with a circular secondary background gives the icon a round touch
            // target.
            IconButton(
                onClick = onClick,
                modifier = Modifier.size(dimenDp(R.dimen.size_40x40)).background(
                    color = appColors().background.secondary,
                    shape = CircleShape,
                ),
            ) {
                // The icon is a drawable resource id resolved through painterResource, and its
                // contentDescription comes from state for accessibility.
                Icon(
                    painter = painterResource(state.topRightButton.icon),
                    contentDescription = state.topRightButton.contentDescription,
                    tint = appColors().content.secondary,
                )
            }
        }
    }
}

@Composable
private fun TitleRowSkeleton() {
    OverviewSectionHeaderSkeleton()
}

/**
 * The sample states are plain values rather than composables, so they use literal strings instead
 * of string resources.
 */
val currentProgramSectionWithCtaUiState = OverviewSectionUiState(
    sectionTitle = "My program",
    sectionSubtitle = "Fit with Thermomix®",
    ctaText = "View dashboard",
)

/**
 * This state sets a top-right button and badge but passes no ctaText.
 */
val currentProgramSectionNoCtaUiState = OverviewSectionUiState(
    sectionTitle = "My program",
    sectionSubtitle = "Fit with Thermomix®",
    topRightButton = OverviewSectionTopRightButtonUiState(icon = R.drawable.ic_plus, contentDescription = "Edit program"),
    topRightBadge = OverviewSectionTopRightBadgeUiState("New"),
)

/**
 * The empty ctaText shows that blank text alone suppresses the button even when onCtaClick is
 * supplied.
 */
val currentProgramSectionMissingCtaTitleUiState = OverviewSectionUiState(
    sectionTitle = "My program",
    sectionSubtitle = "Fit with Thermomix®",
    ctaText = "",
)

/**
 * The text and handler are both present, yet the button stays hidden because isLoading is true.
 */
@Composable
private fun OverviewSectionLoadingWithCtaPreview() {
    AppTheme {
        OverviewSectionContainer(
            uiState = currentProgramSectionWithCtaUiState,
            isLoading = true,
            onCtaClick = {},
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "Loading",
            )
        }
    }
}

/**
 * Passing a null badge shows the regeneration-index header with no top-right element at all.
 */
@Composable
@FontScalePreviews
private fun OverviewSectionGoalAchievedPreview() {
    AppTheme {
        OverviewSectionContainer(
            uiState = regenerationIndexOverviewSectionUiState(null),
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "Card content",
            )
        }
    }
}

@Composable
private fun OverviewSectionIntroPreview() {
    AppTheme {
        OverviewSectionContainer(
            uiState = overviewMealImpactSectionUiState(),
            onCtaClick = {},
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "Card content",
            )
        }
    }
}

/**
 * No handlers are passed, so only the resource title and the default subtitle appear.
 */
@Composable
private fun OverviewSectionCurrentProgramWithoutActionPreview() {
    AppTheme {
        OverviewSectionContainer(
            uiState = currentProgramSectionUiState(),
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "Card content",
            )
        }
    }
}

/**
 * This preview shows the badge and icon button together, with the button drawn because a handler
 * is given.
 */
@Composable
private fun OverviewSectionCurrentProgramPreview() {
    AppTheme {
        OverviewSectionContainer(
            uiState = currentProgramSectionNoCtaUiState,
            onTopRightButtonClick = {},
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "",
            )
        }
    }
}

/**
 * The skeleton replaces the header, so this state's badge and button do not appear while loading.
 */
@Composable
private fun OverviewSectionLoadingPreview() {
    AppTheme {
        OverviewSectionContainer(
            uiState = currentProgramSectionNoCtaUiState,
            isLoading = true,
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "Card content",
            )
        }
    }
}

@Composable
private fun OverviewSectionContinueWithCtaPreview() {
    AppTheme {
        OverviewSectionContainer(
            uiState = currentProgramSectionWithCtaUiState,
            onTopRightButtonClick = {},
            onCtaClick = {},
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "Card content",
            )
        }
    }
}

/**
 * The handler is present but ctaText is empty, so this preview renders no call-to-action.
 */
@Composable
private fun OverviewSectionActionWithoutCtaTitlePreview() {
    AppTheme {
        OverviewSectionContainer(
            uiState = currentProgramSectionMissingCtaTitleUiState,
            onCtaClick = {},
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "Card content",
            )
        }
    }
}

/**
 * This must be composable because stringResource reads resources during composition. The subtitle
 * comes from the message parameter, not from a resource.
 */
@Composable
fun currentProgramSectionUiState(
    message: String = "Fit with Thermomix®",
): OverviewSectionUiState {
    return OverviewSectionUiState(
        sectionTitle = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_section_program_title),
        sectionSubtitle = message,
    )
}

/**
 * This factory uses the default title type and fills title, subtitle and button text from
 * resources, so the call-to-action appears once a handler is passed.
 */
@Composable
fun overviewMealImpactSectionUiState(): OverviewSectionUiState {
    return OverviewSectionUiState(
        sectionTitle = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_section_mealimpact_title),
        sectionSubtitle = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_section_mealimpact_message),
        ctaText = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_button_viewdashboard),
    )
}

/**
 * This factory uses an H4 title with no subtitle and no top-right button, and its call-to-action
 * uses the general view-all text.
 */
@Composable
fun modulesOverviewSectionUiState(): OverviewSectionUiState {
    return OverviewSectionUiState(
        sectionTitle = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_title_knowledgepath),
        sectionTitleType = OverviewSectionTitleType.H4,
        sectionSubtitle = null,
        ctaText = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_general_button_viewall),
        topRightButton = null,
    )
}

/**
 * This is the only factory that takes a caller-supplied badge; the call-to-action and button are
 * set to null, so the header shows at most the title and the badge.
 */
@Composable
fun regenerationIndexOverviewSectionUiState(
    topRightBadge: OverviewSectionTopRightBadgeUiState?,
): OverviewSectionUiState {
    return OverviewSectionUiState(
        sectionTitle = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_regenerationindex_section_title),
        sectionTitleType = OverviewSectionTitleType.H4,
        sectionSubtitle = null,
        ctaText = null,
        topRightButton = null,
        topRightBadge = topRightBadge,
    )
}

/**
 * This factory has the same shape as the modules section, an H4 title plus view-all call-to-action
 * text, and differs only in the title resource.
 */
@Composable
fun weightJourneyOverviewSectionUiState(): OverviewSectionUiState {
    return OverviewSectionUiState(
        sectionTitle = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_weightjourney_title),
        sectionTitleType = OverviewSectionTitleType.H4,
        sectionSubtitle = null,
        ctaText = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_general_button_viewall),
        topRightButton = null,
    )
}
