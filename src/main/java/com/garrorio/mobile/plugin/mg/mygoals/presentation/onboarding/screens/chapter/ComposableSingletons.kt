/*
 * A preview that renders ChapterScreenContent from a hand-built state: three chapters, a two-line
 * headline, a tagline and a hidden close dialog. Every callback is a no-op and no view model is
 * involved, so interacting with the preview never changes what it shows.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapter

@Composable
@Preview(showBackground = true)
fun previewChapterScreen() {
    // activeIndex 1 selects the second of the three chapters. The highlighted item is therefore
    // the middle one, which has neighbours both above and below.
    val fakeUiState = ChapterUiState(
        headline = "Welcome Alex!\nLet's begin your weight loss journey!",
        tagline = "We'll start with a few questions to tailor things just for you.",
        chapters = listOf(
            OnboardingChapter(
                id = "onboardingGoalFitWithThermomix",
                headline = "Your Goal",
                description = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr.",
                fields = emptyList(),
            ),
            OnboardingChapter(
                id = "onboardingPhysicalProfileFitWithThermomix",
                headline = "Physical Profile",
                description = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr.",
                fields = emptyList(),
            ),
            OnboardingChapter(
                id = "onboardingFoodPreferencesFitWithThermomix",
                headline = "Food Preferences",
                description = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr.",
                fields = emptyList(),
            )
        ),
        activeIndex = 1,
        showCloseDialog = false
    )

    ChapterScreenContent(
        uiState = fakeUiState,
        onShowCloseDialog = {},
        onConfirmCloseDialog = {},
        onDismissCloseDialog = {},
        onContinueClicked = {},
        onClickBack = {},
    )
}
