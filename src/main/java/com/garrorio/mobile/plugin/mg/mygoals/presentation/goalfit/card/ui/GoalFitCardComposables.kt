/*
 * Builds GoalFitCardComposable with fixed sample arguments: an empty card, either expanded or
 * collapsed, and cards filled with fast facts, insight text and a tactic label. Each function
 * passes its own top-level toggle handler that accepts the Boolean and returns Unit, so toggling
 * changes nothing and isExpanded stays as passed. Any argument left out falls back to
 * GoalFitCardComposable's own default.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.card.ui

import androidx.compose.runtime.Composable
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model.GoalFitScoreCard
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model.UiFastFact

@Composable
private fun composeEmptyGoalFitCard() {
    // Passes no fast facts, insights, tactic or score, so all of these come from the composable's
    // defaults while the card is shown expanded with light days visible.
    GoalFitCardComposable(onExpandToggle = ::ignoreEmptyToggle, isExpanded = true, isLightDaysVisible = true)
}

@Composable
private fun composeCollapsedEmptyGoalFitCard() {
    // Differs from the card above in being collapsed and hiding light days.
    GoalFitCardComposable(onExpandToggle = ::ignoreCollapsedEmptyToggle, isExpanded = false, isLightDaysVisible = false)
}

/**
 * Ignores isChecked; a named function lets the call site pass a function reference where a lambda
 * would otherwise be needed.
 */
private fun ignoreEmptyToggle(isChecked: Boolean) = Unit

private fun ignoreCollapsedEmptyToggle(isChecked: Boolean) = Unit

@Composable
private fun composeProteinGoalFitCard() {
    // Omits score, so the card uses the default score even though two of the six facts are
    // MODERATE.
    GoalFitCardComposable(
        onExpandToggle = ::ignoreProteinToggle,
        fastFacts = listOf(
            UiFastFact("1", "Protein rich", GoalFitScoreCard.GOOD, true),
            UiFastFact("2", "Nutrient-dense", GoalFitScoreCard.GOOD, true),
            UiFastFact("3", "Low fat amount", GoalFitScoreCard.GOOD, true),
            UiFastFact("4", "Whole foods", GoalFitScoreCard.GOOD, true),
            UiFastFact("5", "Hearty prep", GoalFitScoreCard.MODERATE, true),
            UiFastFact("6", "Mixed carbs", GoalFitScoreCard.MODERATE, true)
        ),
        insights = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna.",
        tactic = "Balanced Deficit, Light"
    )
}

private fun ignoreProteinToggle(isChecked: Boolean) = Unit

@Composable
private fun composeModerateCarbsGoalFitCard() {
    // Sets the overall score to MODERATE explicitly, while its facts are one GOOD and one
    // MODERATE.
    GoalFitCardComposable(
        onExpandToggle = ::ignoreModerateCarbsToggle,
        fastFacts = listOf(
            UiFastFact("1", "Nutrient-dense", GoalFitScoreCard.GOOD, true),
            UiFastFact("2", "Mixed carbs", GoalFitScoreCard.MODERATE, true)
        ),
        score = GoalFitScoreCard.MODERATE,
        insights = "A good choice, though slightly higher in carbs than your typical target.",
        tactic = "Moderate Carbs"
    )
}

private fun ignoreModerateCarbsToggle(isChecked: Boolean) = Unit

@Composable
private fun composeHighFatGoalFitCard() {
    // Pairs a single POOR fact with an explicit POOR overall score.
    GoalFitCardComposable(
        onExpandToggle = ::ignoreHighFatToggle,
        fastFacts = listOf(
            UiFastFact("1", "High fat amount", GoalFitScoreCard.POOR, true)
        ),
        score = GoalFitScoreCard.POOR,
        insights = "This meal is high in fats and might be better saved for a cheat day or adjusted.",
        tactic = "High Fat"
    )
}

private fun ignoreHighFatToggle(isChecked: Boolean) = Unit

@Composable
private fun composeLightDaysGoalFitCard() {
    // The only filled card that sets isLightDaysVisible; isExpanded is left at its default.
    GoalFitCardComposable(
        onExpandToggle = ::ignoreLightDaysToggle,
        isLightDaysVisible = true,
        fastFacts = listOf(
            UiFastFact("1", "Protein rich", GoalFitScoreCard.GOOD, true),
            UiFastFact("2", "Hearty prep", GoalFitScoreCard.MODERATE, true)
        ),
        insights = "Detailed insights about how this recipe fits your goal specifically today.",
        tactic = "Balanced Deficit, Light Days"
    )
}

private fun ignoreLightDaysToggle(isChecked: Boolean) = Unit
