package com.garrorio.mobile.core.internal.plugins.communication.stresstest.state.composables

import a_plugin.CookingActivitiesState
import a_plugin.HubViewModel
import a_plugin.SampleDataViewModel
import a_plugin.StressTestDashboard
import a_plugin.StressTestStatus
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The primary screen composable for the State Stress Test.
 *
 * This composable acts as a wrapper that:
 * 1. Resolves the [SampleDataViewModel] from the current Koin scope and the [HubViewModel]
 * from the [LocalViewModelStoreOwner], unless they are passed in.
 * 2. Observes the `state` and `combinedState` flows from these ViewModels.
 * 3. Passes the relevant state and start/stop lambdas down to the reusable
 * [StressTestDashboard], which handles the actual UI rendering.
 * 4. Provides a back button action to close the screen.
 *
 * @param onOpenTopicDetails A callback to navigate to the details screen for a specific topic.
 * @param onClose A callback to close the stress test screen.
 * @param dataViewModel The ViewModel running the state stress test.
 * @param hubViewModel The ViewModel providing the combined hub state.
 */
@Composable
public fun CoreCommunicationStateStressTestScreen(
    onOpenTopicDetails: (topic: CookingActivitiesState) -> Unit,
    onClose: () -> Unit,
    dataViewModel: SampleDataViewModel = koinInject(),
    hubViewModel: HubViewModel = koinViewModel()
) {
    // Every emission of the view model's state recomposes this screen. The first frame reads the
    // flow's current value rather than waiting for an emission.
    val stats by dataViewModel.state.collectAsState()
    val combined by hubViewModel.combinedState.collectAsState()

    // Only the running flag and update-duration figures reach the dashboard. They are rebuilt from
    // a single state snapshot per recomposition, and start and stop are bound to this
    // dataViewModel instance.
    StressTestDashboard(
        context = StressTestStatus.State(
            activeStressTest = stats.activeStressTest,
            updateDurationHistory = stats.updateDurationHistory,
            currentAverageUpdateDurationMicros = stats.currentAverageUpdateDurationMicros
        ),
        dashboardState = combined,
        onStartStressTest = dataViewModel::runStressTest,
        onStopStressTest = dataViewModel::stopStressTest,
        onOpenTopicDetails = onOpenTopicDetails,
        onClose = onClose
    )
}
