/*
 * Renders a recipe's GoalFit score. GoalFitScoreSection gets a GoalFitViewModel for the recipe
 * from Koin, observes its UI state, and shows nothing, a loading skeleton, or the flag-and-label
 * row. The row composable holds no state and takes a label and color that the section has already
 * worked out from the score.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.score.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import a_plugin.AppTheme
import androidx.compose.material3.Text

import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.GoalFitViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model.GoalFitUiState

/**
 * GoalFit score indicator (row): flag icon followed by the label.
 */
@Composable
internal fun GoalFitScore(
    label: String,
    color: Color,
    modifier: Modifier = Modifier,
    testTag: String? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the flag is tinted with the score color. contentDescription takes testTag, so it is
        // null unless a tag is passed.
        Icon(
            painter = painterResource(R.drawable.ic_flag),
            contentDescription = testTag,
            modifier = Modifier.size(dimensionResource(R.dimen.size_20x20)),
            tint = color
        )

        // The label always uses the primary text color, so the score level shows only through the
        // icon tint.
        Text(
            text = label,
            style = AppTheme.typography.caption,
            color = AppTheme.colors.text.primary
        )
    }
}

@Composable
internal fun GoalFitScoreSection(
    recipeId: String,
    modifier: Modifier = Modifier,
) {
    // The recipeId is passed to the view model through Koin parameters when it is created.
    val viewModel: GoalFitViewModel = koinViewModel(parameters = { parametersOf(recipeId) })
    // Collection pauses while the lifecycle is below STARTED, so state is not observed in the
    // background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    AppTheme {
        // Hidden emits no UI, so the caller's modifier is not applied and the section takes up no
        // space.
        when (val state = uiState) {
            is GoalFitUiState.Hidden -> { /* Show nothing */
            }
            is GoalFitUiState.Loading -> ScoreLoadingSkeleton(modifier)
            is GoalFitUiState.Success -> GoalFitScore(
                label = state.score.getDefaultLabel(),
                color = state.score.getColor(),
                modifier = modifier
            )
        }
    }
}

