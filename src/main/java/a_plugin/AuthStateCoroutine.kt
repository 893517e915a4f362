/*
 * Suspending callback whose branch is fixed by mode. Mode 0 reports a value change. Modes 1, 2 and
 * any other value refresh the view model state, then show an environment, logout or token message.
 */
package a_plugin

class AuthStateCoroutine(private val viewModel: SessionViewModel, private val mode: Int) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (mode) {
            0 -> SessionViewModel.onValueChanged(viewModel)
            1 -> {
                SessionViewModel.refreshState(viewModel)
                SessionViewModel.showMessage(viewModel, "Environment updated")
                // The follow-up SessionCoroutine (kind 4) is launched in the view model's scope
                // only when a session is still current after the environment change.
                if (viewModel.currentSession.value != null) {
                    CoroutineLauncher.launch(
                        ViewModelScopes.scopeOf(viewModel),
                        null,
                        null,
                        SessionCoroutine(viewModel, null, 4),
                        3
                    )
                }
            }
            2 -> {
                SessionViewModel.refreshState(viewModel)
                SessionViewModel.showMessage(viewModel, "Logged out")
            }
            else -> {
                SessionViewModel.refreshState(viewModel)
                SessionViewModel.showMessage(viewModel, "Token refreshed")
            }
        }
    }

}
