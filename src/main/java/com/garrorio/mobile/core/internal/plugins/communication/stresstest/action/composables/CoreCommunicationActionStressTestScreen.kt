/*
 * Builds the action stress-test screen by collecting two view-model state flows and handing them
 * to a shared dashboard composable. The stress view model comes from Koin injection and the hub
 * view model from Koin's view-model factory, and a caller can pass either one in place of the
 * default. Navigation is passed through as the two callbacks.
 */
package com.garrorio.mobile.core.internal.plugins.communication.stresstest.action.composables

import a_plugin.HubViewModel
import a_plugin.ActionStressViewModel
import a_plugin.StressTestDashboard
import a_plugin.StressTestStatus
import a_plugin.CookingActivitiesState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CoreCommunicationActionStressTestScreen(
    onOpenTopicDetails: (CookingActivitiesState) -> Unit,
    onClose: () -> Unit,
    stressTestViewModel: ActionStressViewModel = koinInject(),
    hubViewModel: HubViewModel = koinViewModel()
) {
    val stressState by stressTestViewModel.state.collectAsState()
    val uiState by hubViewModel.combinedState.collectAsState()
    // Copies only the three action-specific fields into a StressTestStatus.Action, which is
    // rebuilt on every recomposition caused by either flow.
    val context = StressTestStatus.Action(
        activeStressTest = stressState.activeStressTest,
        dispatchDurationHistory = stressState.dispatchDurationHistory,
        currentAverageDispatchDurationMicros = stressState.currentAverageDispatchDurationMicros,
    )

    // Bound references send start and stop straight to the stress view model, so the dashboard
    // gets callbacks instead of the view model itself.
    val runStress = stressTestViewModel::runStressTest
    val stopStress = stressTestViewModel::stopStressTest

    StressTestDashboard(
        context = context,
        dashboardState = uiState,
        onStartStressTest = runStress,
        onStopStressTest = stopStress,
        onOpenTopicDetails = onOpenTopicDetails,
        onClose = onClose,
    )
}
