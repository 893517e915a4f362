/*
 * Shows a tappable circular icon entry point and turns view-model events into navigation. The
 * composable gets its view model from Koin, watches its state with lifecycle awareness and passes
 * it to ForYouEntryIcon. Taps only call onIconClick. OnIconClicked events from the view model's
 * events flow then pick either the programs route or the overview route on the given navigator, so
 * the view model decides the target rather than the click handler.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon

import a_plugin.AppTheme
import a_plugin.PluginNavigator
import a_plugin.ShadowLevel
import a_plugin.fsbShadow
import androidx.compose.foundation.shape.CircleShape

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.composables.ForYouEntryIcon
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.model.ForYouEntryPointTarget
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.model.ForYouEntryPointUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsOverviewRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsProgramsRoute

import kotlinx.coroutines.flow.collectLatest

import org.koin.compose.viewmodel.koinViewModel

@Composable
fun MyGoalsForYouIconEntryPoint(
    navigator: PluginNavigator,
    modifier: Modifier = Modifier
) {
    val viewModel: ForYouIconEntryPointViewModel = koinViewModel()

    // State is collected only while the lifecycle is at least started, so the icon stops updating
    // in the background.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Handle one-time events
    LaunchedEffect(viewModel) {
        // Keyed on viewModel, so collection starts once per instance; collectLatest cancels an
        // unfinished handler when a newer event arrives.
        viewModel.events.collectLatest { event ->
            when (event) {
                is ForYouEntryPointUiEvent.OnIconClicked -> {
                    when (event.target) {
                        ForYouEntryPointTarget.Programs -> {
                            // Programs is always opened with the fixed launch source "Direct".
                            navigator.navigate(
                                MyGoalsProgramsRoute(
                                    launchSource = "Direct",
                                )
                            )
                        }

                        ForYouEntryPointTarget.Overview -> {
                            // The phase-completed flag comes from the event, so the overview shows
                            // its modal only when the view model asks for it.
                            navigator.navigate(
                                MyGoalsOverviewRoute(
                                    showPhaseCompletedModal = event.showPhaseCompleted,
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    AppTheme {
        // Remembered so the same interaction source, and its ripple state, survives recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = modifier
                .wrapContentSize()
                .fsbShadow(CircleShape, ShadowLevel.DROP_SHADOW_4)
                .graphicsLayer(clip = false)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = false, radius = 20.dp),
                    onClick = { viewModel.onIconClick() }
                )
                .semantics { contentDescription = "My Goals Entry Point" }
        ) {
            ForYouEntryIcon(state = uiState)
        }
    }
}
