/*
 * Renders an onboarding legal step whose continue button stays disabled until a consent checkbox
 * is ticked. LegalScreen gets LegalViewModel from the caller's Koin scope, collects its state in a
 * lifecycle-aware way, and maps its one-off events onto the caller's navigation callbacks. User
 * input goes the other way: continue, checkbox toggles and the "Learn more" link all call view
 * model methods. So the caller's onContinue and onOpenTerms run only when the view model emits an
 * event. LegalScreenContent is stateless and takes state plus lambdas, which lets the preview
 * render it with a default LegalUiState and no view model.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.legal

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.common.flow.collectAsLaunchedEffect
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingPageScaffold
import org.koin.compose.koinInject
import org.koin.core.scope.Scope
import a_plugin.AppTheme
import androidx.compose.material3.Text
import androidx.compose.ui.draw.shadow
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled

@Composable
fun LegalScreen(
    scope: Scope,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onOpenTerms: () -> Unit = {}
) {
    // The instance comes from the scope handed in by the caller rather than the global Koin
    // context, so it is whatever that scope provides for LegalViewModel.
    val viewModel = koinInject<LegalViewModel>(scope = scope)
    // Collection pauses while the lifecycle is below STARTED, and each new state value recomposes
    // the screen.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // The caller's navigation callbacks are only reached here, so the view model decides whether a
    // click actually leads anywhere.
    viewModel.events.collectAsLaunchedEffect { event ->
        when (event) {
            LegalUiEvent.Continue -> onContinue.invoke()
            LegalUiEvent.OpenTerms -> onOpenTerms.invoke()
        }
    }

    // System back is intercepted and sent to the same onBack as the scaffold's back action, so
    // both paths behave alike.
    BackHandler { onBack() }

    LegalScreenContent(
        state = uiState,
        onBack = onBack,
        onClose = onClose,
        onContinue = viewModel::onContinueClicked,
        onTermsAcceptedChanged = viewModel::onTermsAcceptedChanged,
        onReadTerms = viewModel::onReadTermsClicked,
        modifier = modifier,
        scope = scope
    )
}

@Composable
private fun LegalScreenContent(
    state: LegalUiState,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onTermsAcceptedChanged: (Boolean) -> Unit,
    onReadTerms: () -> Unit,
    modifier: Modifier = Modifier,
    scope: Scope? = null
) {
    // The button state follows the accepted terms and the loading flag
    val buttonState = if (state.hasAcceptedTerms && !state.isLoading) {
        // Only accepted terms with no loading in progress reach this branch. For example,
        // hasAcceptedTerms true with isLoading true still yields Disabled.
        Enabled
    } else {
        Disabled
    }
    // The scope is passed positionally as the scaffold's second argument. The continue button's
    // look comes from buttonState, while its click goes to the view model's handler.
    OnboardingPageScaffold(
        modifier = modifier,
        scope,
        navigationTitle = "",
        title = "",
        currentStep = 1,
        stepCount = 0,
        onBack = onBack,
        onClose = onClose,
        onContinue = onContinue,
        showProgress = false,
        continueButtonState = buttonState
    ) {
        // One shape is shared by the Surface and the shadow modifier so the drawn shadow follows
        // the rounded corners. The Surface's own elevations are zero, so the shadow modifier is
        // the only source of the drop shadow.
        val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_2r))
        Surface(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.spacing_2s))
                .fillMaxWidth()
                .shadow(2.dp, shape),
            shape = shape,
            color = AppTheme.colors.background.primary,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp
        ) {
            Column(
                modifier = Modifier.padding(dimensionResource(R.dimen.spacing_2s)),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_4s))
            ) {
                // The test tags are fixed strings for UI tests. The three sections below reuse the
                // same section tags, so a finder on them matches three nodes.
                Text(text = "Disclaimer", modifier = Modifier.testTag("title_tag"), style = AppTheme.typography.headline, color = AppTheme.colors.text.primary)
                LegalSection(index = 1, title = "Lorem Ipsum", description = LEGAL_LOREM)
                LegalSection(index = 2, title = "Lorem Ipsum", description = LEGAL_LOREM)
                LegalSection(index = 3, title = "Lorem Ipsum", description = LEGAL_LOREM)
                // The checkbox is controlled: a tap only reports the new value, and the tick
                // changes only once the view model updates hasAcceptedTerms in state.
                LegalConsentBox(
                    checked = state.hasAcceptedTerms,
                    onCheckedChange = onTermsAcceptedChanged,
                    onLearnMore = onReadTerms
                )
            }
        }
    }
}

/**
 * Builds the heading from the index and title, so index 2 with "Lorem Ipsum" shows "2. Lorem
 * Ipsum".
 */
@Composable
private fun LegalSection(
    index: Int,
    title: String,
    description: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s))
    ) {
        Text(text = "$index. $title", modifier = Modifier.testTag("section_title_tag"), style = AppTheme.typography.subtitle, color = AppTheme.colors.text.primary)
        Text(text = description, modifier = Modifier.testTag("section_description_tag"), style = AppTheme.typography.bodySmall, color = AppTheme.colors.text.primary)
    }
}

/**
 * Uses the default LegalUiState, no-op callbacks and the null default scope, so it needs no view
 * model or Koin setup.
 */
@Composable
private fun LegalScreenPreview() {
    AppTheme {
        LegalScreenContent(
            state = LegalUiState(),
            onBack = {},
            onClose = {},
            onContinue = {},
            onTermsAcceptedChanged = {},
            onReadTerms = {}
        )
    }
}

/**
 * The same body text is shared by all three sections.
 */
private const val LEGAL_LOREM = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum. Stet clita kasd gubergren, no sea takimata sanctus est Lorem ipsum dolor sit amet."

/**
 * Lays out the checkbox in a left column and the title, description and link stacked on the right,
 * all top-aligned.
 */
@Composable
private fun LegalConsentBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onLearnMore: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r)),
        color = AppTheme.colors.background.secondary,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp
    ) {
        Row(
            modifier = Modifier.padding(dimensionResource(R.dimen.spacing_1s)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1_5s)),
            verticalAlignment = Alignment.Top
        ) {
            Column {
                // The checkbox is sized to the square dimension resource, and its checked and
                // unchecked colours come from the app theme.
                Checkbox(
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    modifier = Modifier
                        .size(
                            DpSize(
                                dimensionResource(R.dimen.size_24x24),
                                dimensionResource(R.dimen.size_24x24)
                            )
                        )
                        .testTag("consent_checkbox_tag"),
                    colors = CheckboxDefaults.colors(
                        checkedColor = AppTheme.colors.content.accent,
                        uncheckedColor = AppTheme.colors.border.outline
                    )
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_5s))
            ) {
                Text(text = "Lorem Ipsum Dolor Sit", modifier = Modifier.testTag("consent_checkbox_title_tag"), style = AppTheme.typography.label, color = AppTheme.colors.text.primary)
                Text(
                    text = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat.",
                    modifier = Modifier.testTag("consent_checkbox_description_tag"),
                    style = AppTheme.typography.bodySmall,
                    color = AppTheme.colors.text.primary
                )
                // Only this link text is clickable, so tapping the title or description neither
                // toggles the checkbox nor opens the terms. Padding comes before clickable, so the
                // top spacing lies outside the tap area.
                Text(text = "Learn more", modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.spacing_0_5s))
                        .clickable(onClick = onLearnMore)
                        .testTag("learn_more_link_tag"), style = AppTheme.typography.bodySmall, color = AppTheme.colors.text.accent)
            }
        }
    }
}
