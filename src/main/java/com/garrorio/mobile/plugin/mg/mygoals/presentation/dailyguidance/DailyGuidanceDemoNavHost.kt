/*
 * Renders a standalone Daily Guidance demo screen: a guidance card and three buttons, each opening
 * a bottom sheet filled with hard-coded sample data. The entry composable sets screen options and
 * back handling, then creates one nullable toast state. That state passes down through the theme,
 * app container and scaffold to the screen content. The content keeps one Boolean flag per sheet
 * plus the raw weight text. A button sets its flag, and that sheet's close or completion callbacks
 * clear it. Sheet callbacks write a success or error ToastData into the shared state, which is
 * drawn at the bottom until its dismiss sets it back to null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance

import a_plugin.AppTheme
import a_plugin.BackButton
import a_plugin.PluginNavigator
import a_plugin.ScreenSettings
import a_plugin.ToastData
import a_plugin.ToastType
import a_plugin.dimenDp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceRecipe
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStep
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStepDependsOn
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeGoalScore
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.SimpleStepContent
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.StepContentType
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.StepUserStatus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.DailyGuidanceConfirmationSheet
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.DailyGuidanceRecipeSliderSheet
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.DailyGuidanceWeightEntrySheet
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.toast.FSBToastComponents

/**
 * Demo navigation host presentation for Daily Guidance interaction purposes.
 *
 * Returns [Unit] as this Composable renders UI elements only and does not compute or return data.
 * @param navigator [PluginNavigator] used for screen navigation.
 * @param modifier  [Modifier] to apply to the root content.
 */
@Composable
fun DailyGuidanceDemoNavHost(
    navigator: PluginNavigator,
    modifier: Modifier = Modifier
) {
    ScreenSettings({ false }, { false })
    // Back presses go to navigator.finish, the same action as the top bar's close icon.
    BackButton(navigator::finish, false)
    // Remembered at the top so it survives recomposition and is shared by every sheet below. It
    // holds at most one toast: null means nothing is shown, and a new toast replaces the current
    // one.
    val toastState = remember { mutableStateOf<ToastData?>(null) }
    AppTheme {
        MyGoalsContent(modifier, navigator, toastState)
    }
}

@Composable
private fun MyGoalsContent(
    modifier: Modifier,
    navigator: PluginNavigator,
    toastState: MutableState<ToastData?>
) {
    // Both values the container passes to its content lambda are ignored here.
    MyGoalsAppContainer(modifier = modifier) { _, _ ->
        DailyGuidanceScaffold(navigator, toastState)
    }
}

@Composable
private fun DemoTopBarContent(
    navigator: PluginNavigator
) {
    DemoTopBar(
        title = "Daily Guidance Demo",
        onNavigationClick = navigator::finish,
        navigationIconRes = R.drawable.ic_close
    )
}

@Composable
private fun DailyGuidanceScaffold(
    navigator: PluginNavigator,
    toastState: MutableState<ToastData?>
) {
    // The scaffold's inner padding is forwarded so the screen content starts below the top bar
    // instead of under it.
    Scaffold(
        topBar = { DemoTopBarContent(navigator) },
        content = { innerPadding ->
            DailyGuidanceScreenContent(toastState, innerPadding)
        }
    )
}

@Composable
private fun DailyGuidanceScreenContent(
    toastState: MutableState<ToastData?>,
    innerPadding: PaddingValues
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding),
        contentAlignment = Alignment.TopCenter
    ) {
        // The three flags are independent. Nothing in this code forces only one sheet to be open
        // at a time.
        val showActivitySheet = remember { mutableStateOf(false) }
        val showRecipeSheet = remember { mutableStateOf(false) }
        val showWeightSheet = remember { mutableStateOf(false) }
        // Raw text exactly as typed in the weight sheet. It is parsed only while that sheet is
        // shown, and the Weight button resets it to an empty string so each opening starts blank.
        val weightText = remember { mutableStateOf("") }

        // The second verticalScroll argument enables scrolling, so the card and buttons stay
        // reachable on short screens.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .verticalScroll(rememberScrollState(), true),
            verticalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_2s)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DailyGuidanceCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimenDp(R.dimen.spacing_2s)),
                onRecipeClick = { },
                onContentLinkClick = { }
            )

            // Demo trigger button for activity confirmation sheet
            FSBTextIconButton(
                text = "Activity",
                onClick = { showActivitySheet.value = true },
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = dimenDp(R.dimen.spacing_2s))
            )

            // Demo trigger button for recipe slider sheet
            FSBTextIconButton(
                text = "Recipe Slider",
                onClick = { showRecipeSheet.value = true },
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = dimenDp(R.dimen.spacing_2s))
            )

            // Weight entry demo trigger button
            FSBTextIconButton(
                text = "Weight (Form)",
                onClick = {
                    weightText.value = ""
                    showWeightSheet.value = true
                },
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = dimenDp(R.dimen.spacing_2s))
            )
        }

        // Demo Activity confirmation sheet
        if (showActivitySheet.value) {
            // Mock activity step for demo
            val demoActivityStep = DailyGuidanceStep(
                contentType = StepContentType.SIMPLE,
                date = "2024-01-01",
                dependsOn = DailyGuidanceStepDependsOn(listOf("step0")),
                id = "step1",
                triggerStepsRefresh = false,
                userStatus = StepUserStatus.OPEN,
                validFromLocalTime = "08:00",
                validUntilLocalTime = "20:00",
                feedbackResponse = null,
                simpleStepContent = SimpleStepContent(
                    iconId = "water_glass",
                    link = null,
                    text = "Drink 2 Liter Water or Tea"
                ),
                toMarkDoneContent = null,
                recipeSliderContent = null
            )

            // Done and close both only hide the sheet. No toast is shown and the mock step is not
            // updated, so reopening shows the same OPEN step.
            DailyGuidanceConfirmationSheet(
                title = "Drink 2 Liter Water or Tea",
                step = demoActivityStep,
                list = listOf(
                    "Helps your body work properly and stay balanced.",
                    "Improves focus, energy, and physical performance.",
                    "Flushes waste and supports organs and joints."
                ),
                enabled = true,
                onDone = { showActivitySheet.value = false },
                onClose = { showActivitySheet.value = false }
            )
        }

        // Demo Recipe slider sheet
        val demoRecipe = DailyGuidanceRecipe(
            recipeId = "1",
            flexItemId = null,
            title = "Pasta with tomato sauce and spinach",
            imageUrl = "test",
            recipeGoalScoreCurrentApproach = RecipeGoalScore.RED
        )
        // The three list entries share the same recipe data and differ only in goal score (RED,
        // YELLOW, GREEN), giving one slide per score colour. demoRecipe itself is rebuilt on every
        // recomposition, even while the sheet is hidden.
        if (showRecipeSheet.value) {
            val recipes = listOf(
                demoRecipe,
                demoRecipe.copy(recipeGoalScoreCurrentApproach = RecipeGoalScore.YELLOW),
                demoRecipe.copy(recipeGoalScoreCurrentApproach = RecipeGoalScore.GREEN)
            )
            // Changing the title also closes the sheet. Messages the sheet reports through onError
            // or onSuccess become the global toast.
            DailyGuidanceRecipeSliderSheet(
                recipes = recipes,
                title = "Explore new recipes",
                onDismiss = { showRecipeSheet.value = false },
                onTitleChange = { showRecipeSheet.value = false },
                onError = { showErrorToast(toastState, it) },
                onSuccess = { showSuccessToast(toastState, it) }
            )
        }

        // Parses the typed weight leniently. For example, " 72,5 " is trimmed to "72,5", the comma
        // becomes "72.5", and that parses to 72.5. Any text that is not a plain number gives null.
        // "1,234.5" also gives null, because it becomes "1.234.5" with two dots.
        if (showWeightSheet.value) {
            val kgInput = weightText.value
                .trim()
                .replace(',', '.')
                .toDoubleOrNull()
            // Saving is allowed only for a parsed value strictly above zero. An empty field, "0",
            // "-3" or "abc" all keep it off. The check reruns on each recomposition, so it follows
            // every keystroke written back through onWeightChanged.
            val canSave = (kgInput != null && kgInput > 0.0)
            // Enablement comes only from canSave, since isDisabled is fixed to false. onSubmit
            // captures the kgInput of the recomposition that built it, and falls back to 0.0 in
            // the message if that value is null. It shows a success toast and closes the sheet
            // without calling any API.
            DailyGuidanceWeightEntrySheet(
                weight = weightText.value,
                isDisabled = false,
                isEnabled = canSave,
                onDismiss = { showWeightSheet.value = false },
                onWeightChanged = { weightText.value = it },
                onSubmit = {
                    // End flow with success toast and close sheet (no API calls)
                    showSuccessToast(toastState, "Saved ${kgInput ?: 0.0} kg (demo)")
                    showWeightSheet.value = false
                }
            )
        }

        // Global toast
        toastState.value?.let { toast ->
            FSBToastComponents.FSBToast(
                toastData = toast,
                onDismiss = { toastState.value = null },
                modifier = Modifier
                    .testTag("toast_tag")
                    .align(Alignment.BottomCenter)
            )
        }
    }
}

/**
 * Overwrites any current toast with a success toast. Writing to the MutableState makes the screen
 * recompose and draw the new toast at the bottom.
 */
private fun showSuccessToast(toastState: MutableState<ToastData?>, message: String) {
    toastState.value = ToastData(message, ToastType.SUCCESS)
}

/**
 * Same as the success helper but with ERROR type. It is used only for failures reported by the
 * recipe slider sheet.
 */
private fun showErrorToast(toastState: MutableState<ToastData?>, message: String) {
    toastState.value = ToastData(message, ToastType.ERROR)
}
