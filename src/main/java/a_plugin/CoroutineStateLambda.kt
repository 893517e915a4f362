/*
 * Runs one of four suspending jobs for a RemoteAccessSettingsViewModel, chosen by the action code.
 * Codes 0 and 1 collect a health-check flow and copy each emitted value into a view model state
 * field. Code 2 stores "true" under the remote monitoring key and passes the write result to
 * awaitCompletion. Any other code joins the remote monitoring and recipe handover flows and stores
 * each result in monitoredStatesState. The collecting branches suspend until their flow ends or
 * the coroutine is cancelled.
 */
package a_plugin

import kotlinx.coroutines.flow.flowOn

class CoroutineStateLambda(val viewModel: RemoteAccessSettingsViewModel, val action: Int) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        when (action) {
            0 ->
                viewModel.remoteMonitoringHealthCheck.flow.values.collect { enabled ->
                    viewModel.currentRemoteMonitoringHealthCheckEnabledState = enabled
                }


            1 ->
                viewModel.recipeHandoverHealthCheck.flow.values.collect { enabled ->
                    viewModel.recipeHandoverState = enabled
                }


            2 -> {
                val source = viewModel.userSettings as RemoteMonitoringSource
                awaitCompletion(
                    (source.preferences as KeyValueRepositoryImpl).putValue(
                        "remote monitoring enabled",
                        true.toString()
                    )
                )
            }

            else -> {
                val io = viewModel.dispatchers.io
                val source = viewModel.userSettings as RemoteMonitoringSource
                val monitoring = source.createRemoteMonitoring()
                // flowOn(io) moves the upstream work onto the io dispatcher, while collection
                // stays in the caller's context.
                val remoteMonitoringEnabled = RemoteMonitoringFlow(monitoring).flowOn(io)
                // The observed "recipe handover enabled" value passes through these wrappers
                // before reaching the io dispatcher.
                val recipeHandoverValue = asOnErrorReturnNull(
                    (source.observeKeyValue as KeyValueRepositoryImpl).observeValue("recipe handover enabled")
                )
                val recipeHandoverEnabled =
                    RecipeHandoverFlow(OnErrorReturnFalseFlow(UnwrapFlow(recipeHandoverValue))).flowOn(io)
                // Both io-bound flows are passed to t, and each value it emits overwrites
                // monitoredStatesState.
                kotlinx.coroutines.flow.a.t(remoteMonitoringEnabled, recipeHandoverEnabled)
                    .collect { enabled ->
                        viewModel.monitoredStatesState = enabled
                    }


            }
        }
    }
}
