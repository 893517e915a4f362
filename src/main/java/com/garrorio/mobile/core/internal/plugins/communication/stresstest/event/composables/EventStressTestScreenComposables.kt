package com.garrorio.mobile.core.internal.plugins.communication.stresstest.event.composables

import a_plugin.CookingActivitiesState
import a_plugin.EventStressViewModel
import a_plugin.HubViewModel
import a_plugin.StressTestDashboard
import a_plugin.StressTestStatus
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The primary screen composable for the Event Stress Test.
 *
 * This composable acts as a wrapper that:
 * 1. Resolves the [EventStressViewModel] from the current Koin scope and the [HubViewModel]
 * from the [LocalViewModelStoreOwner], unless they are passed in.
 * 2. Observes the `stats` and `combinedState` flows from these ViewModels.
 * 3. Passes the relevant state and start/stop lambdas down to the reusable
 * [StressTestDashboard], which handles the actual UI rendering.
 * 4. Provides a back button action to close the screen.
 *
 * @param onOpenTopicDetails A callback to navigate to the details screen for a specific topic.
 * @param onClose A callback to close the stress test screen.
 * @param stressViewModel The ViewModel running the event stress test.
 * @param hubViewModel The ViewModel providing the combined hub state.
 */
@Composable
public fun CoreCommunicationEventStressTestScreen(
    onOpenTopicDetails: (topic: CookingActivitiesState) -> Unit,
    onClose: () -> Unit,
    stressViewModel: EventStressViewModel = koinInject(),
    hubViewModel: HubViewModel = koinViewModel()
) {
    // Reading the flow through `by` recomposes this screen on every new stats value. The first
    // composition uses the flow's current value, since collectAsState() without an initial value
    // works on a StateFlow.
    val stats by stressViewModel.stats.collectAsState()
    val combined by hubViewModel.combinedState.collectAsState()

    // A fresh EventStressTest status is built from one stats snapshot on each recomposition, so
    // every figure shown comes from the same emission. Start and stop are bound to this
    // stressViewModel instance.
    StressTestDashboard(
        context = StressTestStatus.Event(
            activeStressTest = stats.activeStressTest,
            emitDurationHistory = stats.emitDurationHistory,
            currentAverageEmitDurationMicros = stats.currentAverageEmitDurationMicros,
            totalReceived = stats.totalReceived,
            currentReceivedPerSecond = stats.currentReceivedPerSecond,
            receivedPerSecondHistory = stats.receivedPerSecondHistory,
            currentAvgReceiveLatencyMicros = stats.currentAvgReceiveLatencyMicros,
            receiveLatencyHistory = stats.receiveLatencyHistory,
            consumersPerTopic = stats.consumersPerTopic
        ),
        dashboardState = combined,
        onStartStressTest = stressViewModel::runStressTest,
        onStopStressTest = stressViewModel::stopStressTest,
        onOpenTopicDetails = onOpenTopicDetails,
        onClose = onClose
    )
}
