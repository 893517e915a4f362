/*
 * Builds a shared onboarding page: a top bar with back and close icons, a bottom bar with a
 * continue button, and a vertically scrolling column that holds an optional segmented progress
 * bar, a title, a subtitle and then the caller's content. When a Koin scope is given, the page
 * reads the onboarding mediator's submission state from it and shows the continue button as
 * loading while a submission is in progress. Progress comes either from fractions the caller
 * passes in or, when that list is empty, from stepProgressFractions, which turns a step count and
 * current step into filled or empty segments for OnboardingProgressBar to draw.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables

import a_plugin.AppTheme

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.BottomActionBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediatorState
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.Loading
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState

import org.koin.compose.koinInject
import org.koin.core.scope.Scope

/**
 * A non-empty progressFractions replaces the segments that stepCount and currentStep would
 * produce. continueButtonState is used as passed unless a scoped submission is loading.
 * bottomBarContent is emitted after the continue button inside the same BottomActionBar block.
 */
@Composable
fun OnboardingPageScaffold(
    modifier: Modifier = Modifier,
    scope: Scope? = null,
    navigationTitle: String,
    title: String,
    subtitle: String? = null,
    titleStyle: TextStyle = AppTheme.typography.headline,
    subtitleStyle: TextStyle = AppTheme.typography.body,
    stepCount: Int,
    currentStep: Int,
    progressFractions: List<Float> = emptyList(),
    onBack: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    scrollState: ScrollState = rememberScrollState(),
    showProgress: Boolean = true,
    showTitle: Boolean = true,
    showBottomBarDivider: Boolean = true,
    continueButtonText: String? = null,
    continueButtonState: TextFieldState = Enabled,
    bottomBarContent: @Composable ColumnScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // With no scope, submissionState stays null, so the when below falls to its else branch and
    // continueButtonState is used unchanged. With a scope, collecting the mediator's state here
    // means a change in submission state recomposes the page and updates the button.
    val submissionState = scope?.let {
        koinInject<OnboardingMediator>(scope = it).submissionState.collectAsStateWithLifecycle().value
    }
    // While the submission is running the continue button shows its loading state
    val nextButtonState = when (submissionState) {
        is OnboardingMediatorState.Submission.Loading -> Loading
        else -> continueButtonState
    }

    // The two values passed into this lambda are ignored; the whole layout comes from the Scaffold
    // inside.
    MyGoalsAppContainer(modifier, false, false) { _, _ ->
        Scaffold(
            modifier = Modifier.background(AppTheme.colors.background.primary),
            topBar = {
                DemoTopBar(
                    navigationTitle,
                    R.drawable.ic_arrow_left,
                    false,
                    onBack,
                    false,
                    R.drawable.ic_close,
                    onClose
                )
            },
            bottomBar = {
                BottomActionBar(Modifier, showBottomBarDivider) { buttonModifier ->
                    FSBTextIconButton(
                        onClick = onContinue,
                        modifier = buttonModifier.testTag("onboarding_continue_button_tag"),
                        text = continueButtonText
                            ?: stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_general_button_continue),
                        state = nextButtonState,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_1_5s))
                    )
                    // Anything the caller supplies here is laid out after the continue button.
                    // With the default empty lambda, the bar holds only the button.
                    bottomBarContent()
                }
            },
            containerColor = AppTheme.colors.background.primary
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(scrollState)
            ) {
                // Derived example: stepCount 4 and currentStep 1 give segments [1, 1, 0, 0], so
                // the current step already counts as filled.
                if (showProgress) {
                    OnboardingProgressBar(
                        fractions = if (progressFractions.isEmpty()) {
                            stepProgressFractions(stepCount, currentStep)
                        } else progressFractions,
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(R.dimen.spacing_2s))
                            .padding(top = dimensionResource(R.dimen.spacing_2s))
                    )
                }

                // A blank title is hidden even when showTitle is true. When a subtitle follows,
                // the gap below the title shrinks to the small spacing so the two read as a pair;
                // otherwise the larger spacing is used, matching the space above the title.
                if (showTitle && title.isNotBlank()) {
                    Text(
                        text = title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimensionResource(R.dimen.spacing_2s),
                                top = dimensionResource(R.dimen.spacing_5s),
                                end = dimensionResource(R.dimen.spacing_2s),
                                bottom = if (!subtitle.isNullOrBlank()) {
                                    dimensionResource(R.dimen.spacing_1s)
                                } else {
                                    dimensionResource(R.dimen.spacing_5s)
                                }
                            )
                            .testTag("onboarding_title_tag"),
                        color = AppTheme.colors.text.primary,
                        textAlign = TextAlign.Center,
                        style = titleStyle
                    )
                }

                // The subtitle does not depend on showTitle, so it can still show when the title
                // is hidden.
                if (!subtitle.isNullOrBlank()) {
                    Text(
                        text = subtitle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimensionResource(R.dimen.spacing_2s),
                                end = dimensionResource(R.dimen.spacing_2s),
                                bottom = dimensionResource(R.dimen.spacing_2s)
                            )
                            .testTag("onboarding_subtitle_tag"),
                        color = AppTheme.colors.text.primary,
                        textAlign = TextAlign.Start,
                        style = subtitleStyle
                    )
                }

                // The content sits inside the vertically scrolling column, so it scrolls together
                // with the header. It is also measured with unbounded height, which means
                // fill-height or weight modifiers inside it cannot stretch to the screen.
                content()
            }
        }
    }
}

/**
 * Segmented progress bar: one equally weighted rounded segment per entry, each filled
 * horizontally by its value clamped to 0..1.
 */
@Composable
private fun OnboardingProgressBar(
    fractions: List<Float>,
    modifier: Modifier = Modifier,
) {
    // The same value sets each segment's height and its corner radius, so the segment ends are
    // fully rounded.
    val barHeight = dimensionResource(R.dimen.spacing_0_5s)
    // An empty list still draws one empty track instead of an empty row.
    val safeFractions = if (fractions.isEmpty()) listOf(0f) else fractions
    Row(
        modifier = modifier.testTag("progress_bar_tag"),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_75s)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        safeFractions.forEach { fraction ->
            val clamped = fraction.coerceIn(0f, 1f)
            // Each track has weight 1f, so the row width left after the fixed spacing is split
            // equally; five entries give five equal segments.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(barHeight)
                    .clip(RoundedCornerShape(barHeight))
                    .background(AppTheme.colors.border.subtle)
            ) {
                // A fraction of 0 draws only the subtle background track. A value such as 0.5
                // fills the left half of the segment, and values above 1 have already been clamped
                // to a full fill.
                if (clamped > 0f) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(clamped)
                            .height(barHeight)
                            .background(AppTheme.colors.background.highlight)
                    )
                }
            }
        }
    }
}

// Returns a list of binary fractions (1f done / 0f pending) matching [currentStepIndex].
private fun stepProgressFractions(stepCount: Int, currentStepIndex: Int): List<Float> {
    // A step count of zero or less still yields one segment. The current index is clamped into
    // 0..total-1, so with 4 steps an index of 7 becomes 3 and fills every segment, while an index
    // of -2 becomes 0 and fills only the first. Because the test is index <= current, at least one
    // segment is always filled.
    val total = stepCount.coerceAtLeast(1)
    val current = currentStepIndex.coerceIn(0, total - 1)
    return (0 until total).map { index -> if (index <= current) 1f else 0f }
}
