/*
 * Shows the onboarding success page and turns its buttons and system back into the caller's
 * callbacks. SuccessScreen takes a SuccessViewModel from the given Koin scope, collects its state,
 * and listens for its one-shot events. The Continue click does not call onContinue directly: it
 * goes to the ViewModel, which emits SuccessUiEvent.Continue, and the event collector here then
 * calls onContinue. Back and close go straight to the caller. SuccessScreenContent draws a
 * centered animation, title and description inside OnboardingPageScaffold, with the scaffold's own
 * headings blanked and its progress hidden.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.success

import a_plugin.AppTheme
import androidx.activity.compose.BackHandler
import org.koin.compose.koinInject
import org.koin.core.scope.Scope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.common.flow.collectAsLaunchedEffect
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.animation.FinishAnimation
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingPageScaffold
import com.garrorio.mobile.plugin.template.R as TemplateR

/**
 * Success screen of the onboarding flow.
 *
 * UI effects handled internally:
 * - Back press
 */
@Composable
public fun SuccessScreen(
    scope: Scope,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The ViewModel is resolved from the scope passed in, not from the global Koin context, so the
    // instance comes from whatever definition that scope provides.
    val viewModel = koinInject<SuccessViewModel>(scope = scope)
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // updates arriving in the background are applied on return.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // This is the second half of the Continue round trip started by onContinueClicked. The when is
    // exhaustive over the sealed interface, so adding a new SuccessUiEvent will not compile until
    // it is handled here.
    viewModel.events.collectAsLaunchedEffect { event ->
        when (event) {
            SuccessUiEvent.Continue -> onContinue()
        }
    }
    // System back is routed to the same onBack that the scaffold receives, so both back paths
    // behave alike.
    BackHandler { onBack() }

    // onContinueClick is the ViewModel method rather than onContinue, so that navigation only
    // happens through the event flow collected above.
    SuccessScreenContent(
        state = state,
        onBackClick = onBack,
        onCloseClick = onClose,
        onContinueClick = viewModel::onContinueClicked,
        modifier = modifier,
        scope = scope,
    )
}

/**
 * Success screen content composable.
 * Displays success animation, title, and description.
 */
@Composable
private fun SuccessScreenContent(
    state: SuccessUiState,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onContinueClick: () -> Unit,
    modifier: Modifier = Modifier,
    scope: Scope? = null,
) {
    // Empty navigationTitle, title and subtitle, plus showProgress = false, leave the scaffold as
    // a plain frame with back, close and continue controls. stepCount = 1 with currentStep = 0
    // only fills the required progress parameters while the bar is hidden.
    OnboardingPageScaffold(
        modifier = modifier,
        scope = scope,
        navigationTitle = "",
        title = "",
        subtitle = "",
        stepCount = 1,
        currentStep = 0,
        onBack = onBackClick,
        onClose = onCloseClick,
        onContinue = onContinueClick,
        showProgress = false,
        continueButtonText =
            stringResource(TemplateR.string.tmde_general_button_continue),
    ) {
        // weight(1f) makes this column take the scaffold content's leftover space along its main
        // axis, so Arrangement.Center centers the animation-and-text group in that space rather
        // than at the top.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(R.dimen.spacing_2s),
                        vertical = dimensionResource(R.dimen.spacing_3s),
                    ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Success Animation using FinishAnimation composable
            FinishAnimation(
                modifier =
                    Modifier
                        .height(100.dp)
                        .testTag(SuccessScreenTestTags.ANIMATION_TAG),
                play = true,
            )

            // The spacing between animation, title and description comes from dimension resources,
            // while the animation height is a fixed 100dp.
            Spacer(
                modifier = Modifier.height(dimensionResource(R.dimen.spacing_4s)),
            )

            // Success Title
            Text(
                text = stringResource(TemplateR.string.tmde_mobile_mygoals_onboarding_success_title),
                modifier =
                    Modifier
                        .testTag(SuccessScreenTestTags.SUCCESS_TITLE_TAG),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )

            Spacer(
                modifier = Modifier.height(dimensionResource(R.dimen.spacing_0_5s)),
            )

            // Success Description
            Text(
                text =
                    stringResource(
                        TemplateR.string.tmde_mobile_mygoals_onboarding_success_text_subtitle,
                    ),
                modifier =
                    Modifier
                        .testTag(SuccessScreenTestTags.SUCCESS_DESCRIPTION_TAG),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Preview for SuccessScreen with processing state.
 */
@Preview
@Composable
private fun SuccessScreenPreview() {
    // scope is left at its null default here, so the scaffold is previewed without a Koin scope.
    AppTheme {
        SuccessScreenContent(
            state = SuccessUiState(isProcessing = true),
            onBackClick = {},
            onCloseClick = {},
            onContinueClick = {},
        )
    }
}
