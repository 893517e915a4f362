/*
 * Shows a full-screen, vertically scrolling demo page for the goal fit UI inside AppTheme, and
 * calls navigator.finish() on back press. The showDemoMock flag picks one of two paths. One is a
 * static gallery of hard-coded states: a loading skeleton, three score rows and seven card
 * variants, fed from the sample fact lists at the end of the file. The other is the live
 * GoalFitScoreSection and GoalFitCardSection, both given the same fixed recipe id. Each mock card
 * keeps its own remembered expanded flag, so toggling one card leaves the others as they are.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit

import a_plugin.AppTheme
import a_plugin.BackPressHandler
import a_plugin.PluginNavigator
import a_plugin.SystemBarsAppearance
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.card.ui.GoalFitCardComposable
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.card.ui.GoalFitCardSection
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model.GoalFitScoreCard
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model.UiFastFact
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.score.ui.GoalFitScore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.score.ui.GoalFitScoreSection
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.score.ui.ScoreLoadingSkeleton

/**
 * Both live sections get this one id, so the score and the card on the page describe the same
 * recipe.
 */
private const val DEMO_RECIPE_ID = "r747655"

@Composable
fun GoalFitDemoNavHost(
    navigator: PluginNavigator,
    showDemoMock: Boolean,
    modifier: Modifier = Modifier
) {
    // Both lambdas return false on every call, so the values passed here never change with screen
    // state.
    SystemBarsAppearance({ false }, { false })

    // The back handler calls navigator.finish() directly; this screen keeps no back stack of its
    // own to unwind first.
    BackPressHandler({ navigator.finish() }, false)
    AppTheme {
        // Modifier order matters here. The caller's modifier comes first. The bar paddings come
        // before background, so the primary colour is painted only inside the insets.
        // verticalScroll comes last, so all content scrolls within that padded area.
        Column(
            modifier = modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .background(AppTheme.colors.background.primary, RectangleShape)
                .verticalScroll(rememberScrollState(), true)
        ) {
            // The mock path needs no recipe id. The live path never shows the mock states.
            if (showDemoMock) {
                GoalFitDemoMockContent()
            } else {
                // The score and card sections use identical spacing_2s padding on both axes and
                // are stacked in this order inside the Column.
                GoalFitScoreSection(
                    recipeId = DEMO_RECIPE_ID,
                    modifier = Modifier.padding(
                        vertical = dimensionResource(R.dimen.spacing_2s),
                        horizontal = dimensionResource(R.dimen.spacing_2s)
                    )
                )
                GoalFitCardSection(
                    recipeId = DEMO_RECIPE_ID,
                    modifier = Modifier.padding(
                        vertical = dimensionResource(R.dimen.spacing_2s),
                        horizontal = dimensionResource(R.dimen.spacing_2s)
                    )
                )
            }
        }
    }
}

/**
 * Static mock content showing the goal fit UI states.
 */
@Composable
private fun GoalFitDemoMockContent() {
    // This is the only item with spacing_2_5s horizontal padding; every other item uses spacing_2s
    // or none.
    ScoreLoadingSkeleton(
        modifier = Modifier.padding(
            vertical = dimensionResource(R.dimen.spacing_2s),
            horizontal = dimensionResource(R.dimen.spacing_2_5s)
        )
    )
    // The three score rows differ only in label text and the enum entry whose getColor() supplies
    // the colour. Each is padded at bottom and start only.
    GoalFitScore(
        "Great Fit",
        GoalFitScore.GREAT.getColor(),
        Modifier.padding(bottom = dimensionResource(R.dimen.spacing_2s), start = dimensionResource(R.dimen.spacing_2s))
    )
    GoalFitScore(
        "Moderate Fit",
        GoalFitScore.MODERATE.getColor(),
        Modifier.padding(bottom = dimensionResource(R.dimen.spacing_2s), start = dimensionResource(R.dimen.spacing_2s))
    )
    GoalFitScore(
        "Poor Fit",
        GoalFitScore.POOR.getColor(),
        Modifier.padding(bottom = dimensionResource(R.dimen.spacing_2s), start = dimensionResource(R.dimen.spacing_2s))
    )
    // Each card's expanded flag is hoisted here and written back through setIsExpanded. remember
    // keys by call position, so the seven flags stay paired with their cards only while the calls
    // run unconditionally in this order.
    var cat1Open by remember { mutableStateOf(false) }
    // The loading card gets no card, facts, insights or title, so it shows whatever
    // GoalFitCardComposable's defaults and loading handling produce.
    GoalFitCardComposable(
        isLoading = true,
        isExpanded = cat1Open,
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_2s)),
        setIsExpanded = { cat1Open = it }
    )
    var cat2Open by remember { mutableStateOf(false) }
    // Passes insights but no fastFacts, matching the "No Fast Facts" title.
    GoalFitCardComposable(
        isLoading = false,
        isExpanded = cat2Open,
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.spacing_2s)),
        setIsExpanded = { cat2Open = it },
        insights = "Detailed insights about how this recipe fits your goal specifically today.",
        tacticTitle = "No Fast Facts"
    )
    var cat3Open by remember { mutableStateOf(false) }
    // Passes the ten-item fastFacts list but no insights, matching the "No Insights" title.
    GoalFitCardComposable(
        isLoading = false,
        isExpanded = cat3Open,
        fastFacts = sampleFastFacts,
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.spacing_2s)),
        setIsExpanded = { cat3Open = it },
        tacticTitle = "No Insights"
    )
    var cat4Open by remember { mutableStateOf(false) }
    // Passes neither facts nor insights, only a title. Any difference in how it expands comes from
    // GoalFitCardComposable, not from this call.
    GoalFitCardComposable(
        isLoading = false,
        isExpanded = cat4Open,
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.spacing_2s)),
        setIsExpanded = { cat4Open = it },
        tacticTitle = "Not Expandable"
    )
    var cat5Open by remember { mutableStateOf(false) }
    // Passes both facts and insights with no card argument, so the card's default applies. It uses
    // the larger list, with more labels per rating.
    GoalFitCardComposable(
        isLoading = false,
        isExpanded = cat5Open,
        fastFacts = sampleGreatFastFacts,
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.spacing_2s)),
        setIsExpanded = { cat5Open = it },
        insights = "Detailed insights about how this recipe fits your goal specifically today.",
        tacticTitle = "Balanced Deficit, Light Days"
    )
    var cat6Open by remember { mutableStateOf(false) }
    // Same content as the next card except for card = MODERATE, so the two show how the card
    // argument alone changes the look.
    GoalFitCardComposable(
        isLoading = false,
        isExpanded = cat6Open,
        card = com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model.GoalFitScoreCard.MODERATE,
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_2s)),
        setIsExpanded = { cat6Open = it },
        fastFacts = sampleFastFacts,
        insights = "Detailed insights about how this recipe fits your goal specifically today.",
        tacticTitle = "Balanced Deficit, Light Days"
    )
    var cat7Open by remember { mutableStateOf(false) }
    GoalFitCardComposable(
        isLoading = false,
        isExpanded = cat7Open,
        card = com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model.GoalFitScoreCard.POOR,
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_2s)),
        setIsExpanded = { cat7Open = it },
        fastFacts = sampleFastFacts,
        insights = "Detailed insights about how this recipe fits your goal specifically today.",
        tacticTitle = "Balanced Deficit, Light Days"
    )
}

/**
 * Ten entries with showToUser true: three GOOD under criterion "1", three MODERATE under "2" and
 * four POOR under "3". The labels repeat on purpose, so that one list fills every rating group.
 */
private val sampleFastFacts = listOf(
    UiFastFact(criterion = "1", label = "Protein rich", rating = GoalFitScoreCard.GOOD, showToUser = true),
    UiFastFact(criterion = "1", label = "Protein rich", rating = GoalFitScoreCard.GOOD, showToUser = true),
    UiFastFact(criterion = "1", label = "Protein rich", rating = GoalFitScoreCard.GOOD, showToUser = true),
    UiFastFact(criterion = "2", label = "Hearty prep", rating = GoalFitScoreCard.MODERATE, showToUser = true),
    UiFastFact(criterion = "2", label = "Hearty prep", rating = GoalFitScoreCard.MODERATE, showToUser = true),
    UiFastFact(criterion = "2", label = "Hearty prep", rating = GoalFitScoreCard.MODERATE, showToUser = true),
    UiFastFact(criterion = "3", label = "Sugary Sweet", rating = GoalFitScoreCard.POOR, showToUser = true),
    UiFastFact(criterion = "3", label = "Sugary Sweet", rating = GoalFitScoreCard.POOR, showToUser = true),
    UiFastFact(criterion = "3", label = "Sugary Sweet", rating = GoalFitScoreCard.POOR, showToUser = true),
    UiFastFact(criterion = "3", label = "Sugary Sweet", rating = GoalFitScoreCard.POOR, showToUser = true)
)
/**
 * Sixteen entries, all showToUser true: five GOOD, five MODERATE and six POOR. Each rating mixes
 * two labels, for example "Protein rich" and "light" under GOOD, so the cards show duplicate and
 * distinct labels side by side.
 */
private val sampleGreatFastFacts = listOf(
    UiFastFact(criterion = "1", label = "Protein rich", rating = GoalFitScoreCard.GOOD, showToUser = true),
    UiFastFact(criterion = "1", label = "Protein rich", rating = GoalFitScoreCard.GOOD, showToUser = true),
    UiFastFact(criterion = "1", label = "light", rating = GoalFitScoreCard.GOOD, showToUser = true),
    UiFastFact(criterion = "1", label = "light", rating = GoalFitScoreCard.GOOD, showToUser = true),
    UiFastFact(criterion = "1", label = "Protein rich", rating = GoalFitScoreCard.GOOD, showToUser = true),
    UiFastFact(criterion = "2", label = "Hearty prep", rating = GoalFitScoreCard.MODERATE, showToUser = true),
    UiFastFact(criterion = "2", label = "Hearty prep", rating = GoalFitScoreCard.MODERATE, showToUser = true),
    UiFastFact(criterion = "2", label = "Hearty prep", rating = GoalFitScoreCard.MODERATE, showToUser = true),
    UiFastFact(criterion = "2", label = "veggies", rating = GoalFitScoreCard.MODERATE, showToUser = true),
    UiFastFact(criterion = "2", label = "veggies", rating = GoalFitScoreCard.MODERATE, showToUser = true),
    UiFastFact(criterion = "3", label = "Sugary Sweet", rating = GoalFitScoreCard.POOR, showToUser = true),
    UiFastFact(criterion = "3", label = "Sugary Sweet", rating = GoalFitScoreCard.POOR, showToUser = true),
    UiFastFact(criterion = "3", label = "calories", rating = GoalFitScoreCard.POOR, showToUser = true),
    UiFastFact(criterion = "3", label = "calories", rating = GoalFitScoreCard.POOR, showToUser = true),
    UiFastFact(criterion = "3", label = "Sugary Sweet", rating = GoalFitScoreCard.POOR, showToUser = true),
    UiFastFact(criterion = "3", label = "Sugary Sweet", rating = GoalFitScoreCard.POOR, showToUser = true)

)
