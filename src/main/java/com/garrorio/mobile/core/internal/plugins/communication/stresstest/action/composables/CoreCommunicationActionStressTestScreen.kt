package com.garrorio.mobile.core.internal.plugins.communication.stresstest.action.composables

import a_plugin.HubViewModel
import a_plugin.SampleDataViewModel2
import a_plugin.StressTestDashboard
import a_plugin.StressTestStatus
import a_plugin.TopicSnapshot
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The stress view model comes from plain Koin injection and the hub one from a ViewModel owner;
 * callers may pass their own.
 */
@Composable
fun CoreCommunicationActionStressTestScreen(
    onOpenTopicDetails: (TopicSnapshot) -> Unit,
    onClose: () -> Unit,
    stressTestViewModel: SampleDataViewModel2 = koinInject(),
    hubViewModel: HubViewModel = koinViewModel()
) {
    val stressState by stressTestViewModel.state.collectAsState()
    val uiState by hubViewModel.combinedState.collectAsState()
    // Rebuilt on every recomposition from the latest collected stress state, so the dashboard
    // always gets current history and averages.
    val context = StressTestStatus.ActionStressTest(
        activeStressTest = stressState.activeStressTest,
        dispatchDurationHistory = stressState.dispatchDurationHistory,
        averageDispatchDurationMicros = stressState.currentAverageDispatchDurationMicros,
    )

    // Bound references, so the dashboard calls into this view model instance.
    val runStress = stressTestViewModel::runStressTest
    val stopStress = stressTestViewModel::stopStressTest

    StressTestDashboard(
        context = context,
        uiState = uiState,
        runStress = runStress,
        stopStress = stopStress,
        onBack = onClose,
        onTopicSelected = onOpenTopicDetails,
    )
}
