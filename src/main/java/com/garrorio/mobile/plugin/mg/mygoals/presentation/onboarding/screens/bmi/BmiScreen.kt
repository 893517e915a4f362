/*
 * Renders an onboarding step that shows the user's weight bracket on a gauge and, for some
 * brackets, a daily calorie target range. BmiScreen gets a BmiViewModel from the given Koin scope,
 * collects its state with lifecycle awareness, and turns the view model's events into the caller's
 * navigation callbacks. BmiScreenContent draws everything from BmiUiState and sends user actions
 * back as lambdas, so previews can feed it hand-built states. The close dialog is driven by state:
 * closing first shows the pop-up, and only a confirmed close leaves the screen.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.evromex.R as EvromexR
import com.garrorio.mobile.plugin.mg.mygoals.common.flow.collectAsLaunchedEffect
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.FSBBanner
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.FSBErrorBanner
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.itemBorder
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.gauge.Gauge
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.gauge.GaugeNeedle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.gauge.GaugeSection
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingClosePopUp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingPageScaffold
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.mockOnboardingProgram
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.toProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.toProgressFractions
import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import a_plugin.AppTheme
import androidx.compose.material3.Text
import a_plugin.fsbColors
import a_plugin.appColors
import a_plugin.appTypography
import androidx.compose.ui.res.stringResource
import kotlin.ranges.IntRange
import org.koin.compose.koinInject
import org.koin.core.scope.Scope

/**
 * Wires the view model to navigation: state flows down into BmiScreenContent, user actions flow up
 * to the view model, and navigation happens only when the view model emits an event.
 */
@Composable
fun BmiScreen(
    scope: Scope,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onSelectAnotherProgram: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The view model is resolved inside the caller's Koin scope, so which instance this screen
    // gets depends on that scope.
    val viewModel = koinInject<BmiViewModel>(scope = scope)
    val state by viewModel.state.collectAsStateWithLifecycle()

    // ConfirmCloseDialog calls resetOnboarding before onClose, so the reset has been requested by
    // the time the caller handles the close.
    viewModel.events.collectAsLaunchedEffect { event ->
        when (event) {
            BmiUiEvent.Continue -> onContinue()
            BmiUiEvent.SelectAnotherProgram -> onSelectAnotherProgram()
            BmiUiEvent.ConfirmCloseDialog -> {
                viewModel.resetOnboarding()
                onClose()
            }
        }
    }

    // System back goes straight to onBack, the same callback as the on-screen back action, without
    // passing through the view model.
    BackHandler { onBack() }

    // The close action only shows the confirmation pop-up. The primary button goes to the view
    // model instead of calling onContinue directly, so navigation waits for a Continue or
    // SelectAnotherProgram event.
    BmiScreenContent(
        state = state,
        onBack = onBack,
        onClose = { viewModel.setShowCloseDialog(true) },
        onContinue = viewModel::onPrimaryActionClicked,
        onConfirmClose = viewModel::onCloseConfirm,
        onDismissClose = { viewModel.setShowCloseDialog(false) },
        modifier = modifier,
        scope = scope,
    )
}

/**
 * Holds no state of its own and reads everything from the state argument. scope defaults to null
 * so previews can render without Koin.
 */
@Composable
private fun BmiScreenContent(
    state: BmiUiState,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onConfirmClose: () -> Unit,
    onDismissClose: () -> Unit,
    modifier: Modifier = Modifier,
    scope: Scope? = null,
) {
    // The button label depends on canContinue, but the button stays Enabled and fires the same
    // onContinue lambda in both cases.
    val primaryLabel = when {
        state.bracket.canContinue ->
            stringResource(R.string.tmde_general_button_continue)

        else ->
            stringResource(R.string.tmde_mobile_mygoals_onboarding_bodycheck_button_selectanotherprogram)
    }

    // A null state title becomes an empty navigation title. The step count and current step come
    // from the chapter progress in state.
    OnboardingPageScaffold(
        modifier = modifier,
        scope = scope,
        navigationTitle = state.title.orEmpty(),
        title = stringResource(R.string.tmde_mobile_mygoals_onboarding_bodycheck_title),
        stepCount = state.progress.chapterCount,
        currentStep = state.progress.chapterIndex,
        progressFractions = state.progress.toProgressFractions(),
        onBack = onBack,
        onClose = onClose,
        onContinue = onContinue,
        continueButtonText = primaryLabel,
        continueButtonState = Enabled,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(EvromexR.dimen.spacing_2s))
                .padding(bottom = dimensionResource(EvromexR.dimen.spacing_2s)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(EvromexR.dimen.spacing_2s)),
        ) {
            BmiGaugeCard(bracket = state.bracket)

            // Both checks must pass. A bracket that allows a calorie target but has a null range
            // shows no calorie card. The null check also lets the range be passed as a non-null
            // IntRange.
            if (state.bracket.showsCalorieTarget && state.calorieTargetRange != null) {
                BmiCalorieCard(range = state.calorieTargetRange)
            }
        }

        // The pop-up is always composed inside the scaffold, and state.showCloseDialog decides
        // whether it is visible.
        OnboardingClosePopUp(
            visible = state.showCloseDialog,
            onCloseConfirmed = onConfirmClose,
            onCloseDialogDismissed = onDismissClose,
        )
    }
}

/**
 * Stacks the gauge, the bracket's title and description, and an optional warning inside one
 * bordered card. All text comes from string resources held by the bracket.
 */
@Composable
private fun BmiGaugeCard(
    bracket: WeightBracket,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .itemBorder(borderShape = RoundedCornerShape(dimensionResource(EvromexR.dimen.spacing_2s))),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(EvromexR.dimen.spacing_1_5s)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 173 dp width matches the size given to Gauge below. The 88 dp height is just over
        // half of that (173 / 2 = 86.5), which is enough for sections that span only 180 to 360
        // degrees.
        Column(
            modifier = Modifier
                .width(173.dp)
                .height(88.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // There is a single needle, and it uses the same degree scale as bmiGaugeSections. For
            // example, an angle of 247.5 would point at the middle of the normal-weight section
            // (225 to 270).
            Gauge(
                modifier = Modifier.testTag("bmi_gauge_tag"),
                sections = bmiGaugeSections(),
                needles = listOf(
                    GaugeNeedle(
                        angle = bracket.needleAngle,
                        color = appColors().content.accent,
                    ),
                ),
                173.dp,
            )
        }

        Column(
            modifier = Modifier.padding(vertical = dimensionResource(EvromexR.dimen.spacing_1s)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(EvromexR.dimen.spacing_0_5s)),
        ) {
            Text(
                text = stringResource(bracket.title),
                style = appTypography().title,
                color = fsbColors().content.primary,
            )

            Text(
                text = stringResource(bracket.description),
                style = appTypography().body,
                color = fsbColors().content.secondary,
                textAlign = TextAlign.Center,
            )
        }

        // The error banner appears only for brackets whose warning resource is non-null.
        bracket.warning?.let { warning ->
            FSBErrorBanner(
                body = stringResource(warning),
                bannerType = FSBBanner.Type.HORIZONTAL,
                size = FSBBanner.Size.Small,
            )
        }
    }
}

/**
 * Shows a heading, the formatted range and an explanation, all centered.
 */
@Composable
private fun BmiCalorieCard(
    range: IntRange,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .itemBorder(borderShape = RoundedCornerShape(dimensionResource(EvromexR.dimen.spacing_2s))),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(EvromexR.dimen.spacing_1s)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.tmde_mobile_mygoals_onboarding_bodycheck_label_dailycalorietarget),
            style = appTypography().title,
            color = fsbColors().content.primary,
            textAlign = TextAlign.Center,
        )

        Text(
            text = formatCalorieRange(range),
            style = appTypography().headline,
            color = fsbColors().content.primary,
            textAlign = TextAlign.Center,
        )

        Text(
            text = stringResource(R.string.tmde_mobile_mygoals_onboarding_bodycheck_text_calorietargetexplanation),
            style = appTypography().body,
            color = fsbColors().content.secondary,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Both ends of the range are printed as given, because IntRange's first and last are inclusive.
 * For example, IntRange(1500, 1750) becomes "1500 - 1750 kcal".
 */
private fun formatCalorieRange(range: IntRange): String {
    return "${range.first} - ${range.last} kcal"
}

/**
 * Four equal 45-degree sections cover 180 to 360 degrees in order: underweight, normal,
 * overweight, obese. Each color comes from the bracket's gaugeColor, so changing a bracket's color
 * also recolors its section.
 */
@Composable
private fun bmiGaugeSections(): List<GaugeSection> = listOf(
    GaugeSection(
        startAngle = 180f,
        endAngle = 225f,
        color = WeightBracket.UNDERWEIGHT.gaugeColor,
    ),
    GaugeSection(
        startAngle = 225f,
        endAngle = 270f,
        color = WeightBracket.NORMAL_WEIGHT.gaugeColor,
    ),
    GaugeSection(
        startAngle = 270f,
        endAngle = 315f,
        color = WeightBracket.OVERWEIGHT.gaugeColor,
    ),
    GaugeSection(
        startAngle = 315f,
        endAngle = 360f,
        color = WeightBracket.OBESE.gaugeColor,
    ),
)

/**
 * Builds a sample state from the mock program. first throws if no chapter has this id.
 * indexOfFirst returns -1 when nothing matches, and takeIf maps that to 0. The 1500 to 1750 range
 * is attached only to brackets that show a calorie target.
 */
@Composable
private fun previewState(bracket: WeightBracket): BmiUiState {
    val program = mockOnboardingProgram()
    val chapter = program.chapters.first { it.id == "onboardingPhysicalProfileFitWithThermomix" }

    return BmiUiState(
        title = chapter.title,
        progress = chapter.toProgress(
            chapterIndex = program.chapters.indexOfFirst { it.id == chapter.id }
                .takeIf { it >= 0 }
                ?: 0,
            chapterCount = program.chapters.size,
            currentPageIndex = 0,
        ),
        bracket = bracket,
        calorieTargetRange = if (bracket.showsCalorieTarget) IntRange(1500, 1750) else null,
    )
}

/**
 * Each preview renders one bracket inside AppTheme, because the content reads theme colors and
 * typography. The callbacks do nothing and no Koin scope is passed.
 */
@Preview
@Composable
private fun BmiUnderweightPreview() {
    AppTheme {
        BmiScreenContent(
            state = previewState(WeightBracket.UNDERWEIGHT),
            onBack = {},
            onClose = {},
            onContinue = {},
            onConfirmClose = {},
            onDismissClose = {},
        )
    }
}

/**
 * Normal weight is the bracket whose section lies between 225 and 270 degrees on the gauge.
 */
@Preview
@Composable
private fun BmiNormalWeightPreview() {
    AppTheme {
        BmiScreenContent(
            state = previewState(WeightBracket.NORMAL_WEIGHT),
            onBack = {},
            onClose = {},
            onContinue = {},
            onConfirmClose = {},
            onDismissClose = {},
        )
    }
}

/**
 * The overweight section lies between 270 and 315 degrees.
 */
@Preview
@Composable
private fun BmiOverweightPreview() {
    AppTheme {
        BmiScreenContent(
            state = previewState(WeightBracket.OVERWEIGHT),
            onBack = {},
            onClose = {},
            onContinue = {},
            onConfirmClose = {},
            onDismissClose = {},
        )
    }
}

/**
 * The obese section is the last one, between 315 and 360 degrees.
 */
@Preview
@Composable
private fun BmiObesePreview() {
    AppTheme {
        BmiScreenContent(
            state = previewState(WeightBracket.OBESE),
            onBack = {},
            onClose = {},
            onContinue = {},
            onConfirmClose = {},
            onDismissClose = {},
        )
    }
}
