/*
 * Renders OnboardingChoiceItem four times with fixed labels, covering all four combinations of its
 * two boolean arguments, each with an empty callback so taps do nothing.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables

import androidx.compose.runtime.Composable

@Composable
fun composeFeelingGoodChoiceItem() = OnboardingChoiceItem(
    "Feeling good in my body",
    true,
    true,
    {}
)

@Composable
fun composeRecoveringChoiceItem() = OnboardingChoiceItem(
    "Recovering after weight gain",
    false,
    true,
    {}
)

@Composable
fun composeFemaleChoiceItem() = OnboardingChoiceItem(
    "Female",
    true,
    false,
    {}
)

@Composable
fun composeMaleChoiceItem() = OnboardingChoiceItem(
    "Male",
    false,
    false,
    {}
)
