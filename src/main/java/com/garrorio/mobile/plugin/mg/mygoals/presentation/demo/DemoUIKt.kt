/*
 * Builds the Compose UI for a demo screen that launches other screens and resets a program.
 * DemoContainer gets a DemoViewModel from Koin, collects its view state and shows loading text,
 * the full demo screen or error text. DemoScreen lays out a scrollable column of buttons that only
 * call the callbacks the caller passes in, then a crash button, a slot the caller fills, and a
 * small form that resets a program by ID. The form keeps its input, status text and loading flag
 * in remembered state and calls the view model's resetProgram from a coroutine scope tied to this
 * composition.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.demo

import a_plugin.appColors
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.testCrashlytics.CrashButton
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.spacingL
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.spacingM
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.spacingS
import com.garrorio.uicomponents.android.fsb.compose.DefaultState
import com.garrorio.uicomponents.android.fsb.compose.LoadingState
import com.garrorio.uicomponents.android.fsb.compose.FSBSecondaryTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Chooses what to show from the view model's state. The same view model instance is passed down to
 * DemoScreen, so the reset form and the state flow share one object.
 */
@Composable
internal fun DemoContainer(
    modifier: Modifier = Modifier,
    onboardingFunc: () -> Unit,
    mealAnalysisFunc: () -> Unit,
    programsOverviewFunc: () -> Unit,
    overviewPageFunc: () -> Unit,
    dashboardFunc: () -> Unit,
    dailyGuidanceFunc: () -> Unit,
    goalFitMockedFunc: () -> Unit,
    goalFitApiFunc: () -> Unit,
    todayFunc: () -> Unit,
    regenerationIndexFunc: () -> Unit,
    flexOptionsComposable: @Composable () -> Unit
) {
    // koinViewModel resolves the instance through Koin and scopes it to the nearest
    // ViewModelStoreOwner, so recompositions reuse the same view model rather than creating a new
    // one.
    val demoViewModel: DemoViewModel = koinViewModel()
    // Collection pauses while the lifecycle is below STARTED. Until the flow emits its first
    // value, initialValue makes the screen show Loading.
    val viewState by demoViewModel.viewState.collectAsStateWithLifecycle(
        initialValue = DemoViewState.Loading
    )

    Box(modifier = modifier.fillMaxSize()) {
        // The loading text is pinned to the top centre of the Box, while the success and error
        // content are centred.
        when (val state = viewState) {
            is DemoViewState.Loading -> {
                LoadingScreen(modifier = Modifier.align(Alignment.TopCenter))
            }

            is DemoViewState.Success -> {
                DemoScreen(
                    modifier = Modifier.align(Alignment.Center),
                    onboardingFunc = onboardingFunc,
                    mealAnalysisFunc = mealAnalysisFunc,
                    programsOverviewFunc = programsOverviewFunc,
                    overviewPageFunc = overviewPageFunc,
                    dashboardFunc = dashboardFunc,
                    dailyGuidanceFunc = dailyGuidanceFunc,
                    goalFitMockedFunc = goalFitMockedFunc,
                    goalFitApiFunc = goalFitApiFunc,
                    todayFunc = todayFunc,
                    viewModel = demoViewModel,
                    flexOptionsComposable = flexOptionsComposable,
                    regenerationIndexFunc = regenerationIndexFunc
                )
            }

            is DemoViewState.Error -> {
                ErrorScreen(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * Every navigation button forwards its click to the matching lambda unchanged and keeps no state.
 * Only the reset form owns local state and calls into the view model.
 */
@Composable
internal fun DemoScreen(
    modifier: Modifier = Modifier,
    onboardingFunc: () -> Unit,
    mealAnalysisFunc: () -> Unit,
    programsOverviewFunc: () -> Unit,
    overviewPageFunc: () -> Unit,
    dashboardFunc: () -> Unit,
    dailyGuidanceFunc: () -> Unit,
    goalFitMockedFunc: () -> Unit,
    goalFitApiFunc: () -> Unit,
    todayFunc: () -> Unit,
    viewModel: DemoViewModel,
    flexOptionsComposable: @Composable () -> Unit,
    regenerationIndexFunc: () -> Unit
) {
    // Coroutines started from this scope are cancelled when DemoScreen leaves the composition, so
    // a reset in progress stops updating the status at that point.
    val scope = rememberCoroutineScope()
    // The typed program ID, status message and loading flag use remember, not rememberSaveable.
    // They survive recomposition but reset to empty, null and false after a configuration change.
    val programId = remember { mutableStateOf("") }
    val resetStatus = remember { mutableStateOf<String?>(null) }
    val isResetLoading = remember { mutableStateOf(false) }

    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FSBTextIconButton(
            modifier = Modifier
                .padding(bottom = spacingS())
                .testTag("onboarding_button_tag"),
            onClick = onboardingFunc,
            text = "Onboarding"
        )

        FSBTextIconButton(
            modifier = Modifier
                .padding(bottom = spacingS())
                .testTag("meal_analysis_button_tag"),
            onClick = mealAnalysisFunc,
            text = "Meal Analysis"
        )

        FSBTextIconButton(
            modifier = Modifier
                .padding(bottom = spacingS())
                .testTag("programs_overview_button_tag"),
            onClick = programsOverviewFunc,
            text = "Programs Overview"
        )

        FSBTextIconButton(
            modifier = Modifier
                .padding(bottom = spacingS())
                .testTag("mg_overview_button_tag"),
            onClick = overviewPageFunc,
            text = "MG Overview page"
        )

        FSBTextIconButton(
            modifier = Modifier
                .padding(bottom = spacingS())
                .testTag("dashboard_button_tag"),
            onClick = dashboardFunc,
            text = "Dashboard"
        )

        FSBTextIconButton(
            modifier = Modifier
                .padding(bottom = spacingS())
                .testTag("daily_guidance_button_tag"),
            onClick = dailyGuidanceFunc,
            text = "Daily Guidance"
        )

        // This button and the Regeneration Index button have no testTag, unlike the other
        // navigation buttons, so UI tests cannot find them by tag.
        FSBTextIconButton(
            modifier = Modifier
                .padding(bottom = spacingS()),
            onClick = goalFitMockedFunc,
            text = "RDP Goal Fit Score Mocked"
        )

        FSBTextIconButton(
            modifier = Modifier
                .padding(bottom = spacingS())
                .testTag("goal_fit_api_button_tag"),
            onClick = goalFitApiFunc,
            text = "RDP Goal Fit Score API"
        )

        FSBTextIconButton(
            modifier = Modifier
                .padding(bottom = spacingS())
                .testTag("today_button_tag"),
            onClick = todayFunc,
            text = "Today"
        )

        FSBTextIconButton(
            modifier = Modifier.padding(bottom = spacingS()),
            onClick = regenerationIndexFunc,
            text = "Regeneration Index Demo"
        )

        CrashButton(
            modifier = Modifier.padding(vertical = spacingM())
        )


        // The caller's composable is drawn inline here, between the crash button and the Program
        // ID field, and takes the column's centred alignment.
        flexOptionsComposable()


        // The field takes 60% of the column's width. Each keystroke writes to programId, which
        // triggers a recomposition that shows the new text.
        OutlinedTextField(
            value = programId.value,
            onValueChange = { programId.value = it },
            modifier = Modifier
                .padding(top = spacingM())
                .fillMaxWidth(0.6f)
                .testTag("program_id_text_field_tag"),
            label = { Text(text = "Program ID") },
            singleLine = true,
        )

        // Reading the flag here during composition ties the button's label and its
        // LoadingState/DefaultState to it. Both change as soon as the flag flips.
        val isLoading = isResetLoading.value
        val buttonLabel = if (isLoading) "Resetting..." else "Reset Program"

        // The first check ignores taps while a reset is running, so a double tap cannot start two
        // resets. isBlank rejects an empty or whitespace-only ID without a network call. For
        // example, "   " gives the prompt, while " 42 " passes and is sent as "42".
        FSBSecondaryTextIconButton(
            modifier = Modifier
                .padding(top = spacingS())
                .testTag("reset_program_button_tag"),
            onClick = {
                if (isResetLoading.value) return@FSBSecondaryTextIconButton
                val id = programId.value
                if (id.isBlank()) {
                    // Shows the prompt through the same status Text used for results, so a
                    // validation message replaces any earlier result.
                    resetStatus.value = "Please enter Program ID."
                    return@FSBSecondaryTextIconButton
                }
                isResetLoading.value = true
                resetStatus.value = null
                scope.launch {
                    // The checked `id` captured at tap time is used, and is trimmed before use.
                    val result = viewModel.resetProgram(id.trim())
                    // The flag is cleared on both success and failure, so the button goes back to
                    // "Reset Program" before the status message is set.
                    isResetLoading.value = false
                    // resetProgram returns a Kotlin Result. On failure the exception's message is
                    // shown, and "Unknown" is used when the message is null. For example, an
                    // exception with no message gives "Error: Unknown".
                    if (result.isFailure) {
                        resetStatus.value = "Error: ${result.exceptionOrNull()?.message ?: "Unknown"}"
                    } else {
                        // The message shows the trimmed ID that was reset.
                        resetStatus.value = "Program ${id.trim()} reset successfully."
                    }
                }
            },
            text = buttonLabel,
            state = if (isLoading) LoadingState else DefaultState
        )

        // Status message
        resetStatus.value?.let { status ->
            Text(
                modifier = Modifier
                    .padding(top = spacingL())
                    .testTag("reset_program_status_tag"),
                text = status,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // Build info label, shown only when available
        DemoBuildInfo.label?.let { label ->
            Text(
                modifier = Modifier.padding(top = spacingM()),
                text = label,
                style = MaterialTheme.typography.bodySmall,
                color = appColors().text.secondary
            )
        }
    }
}

/**
 * Fallback shown when the view state is DemoViewState.Error. The message is fixed and does not say
 * what failed.
 */
@Composable
private fun ErrorScreen(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier.padding(top = dimensionResource(id = R.dimen.spacing_1s)),
        text = "Home Docs loading went wrong.",
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * Placeholder shown while the view state is Loading, including before the first emission. It holds
 * a single line of text and no progress indicator.
 */
@Composable
private fun LoadingScreen(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.spacing_1s)),
            text = "Loading Home Doc Links ...",
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
