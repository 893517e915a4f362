/*
 * Bundles four suspend actions on a SessionViewModel, chosen by index. Index 0 loads the stored
 * session and 1 refreshes it, each passing the outcome to OutcomeMatcher.match with three
 * callbacks built from the same view model; 2 and every other index run sync.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeMatcher

class OutcomeSuspendLambda(val viewModel: SessionViewModel, val index: Int) : suspend () -> Any? {

    override suspend fun invoke(): Any? = when (index) {
        0 -> {
            val outcome = (viewModel.tokenRepository as TokenRepositoryImpl).sessionStore.loadSession()
            OutcomeMatcher.match(
                outcome,
                SessionOutcomeCallback(viewModel, 2),
                SessionStateCallback(viewModel, 3),
                SessionStateCallback(viewModel, 4)
            )
            // The return value of match is discarded; this branch yields Unit.
            Unit
        }
        1 -> {
            val outcome = (viewModel.tokenRepository as TokenRepositoryImpl).refreshSession()
            OutcomeMatcher.match(
                outcome,
                SessionOutcomeCallback(viewModel, 3),
                SessionStateCallback(viewModel, 5),
                SessionStateCallback(viewModel, 6)
            )
            Unit
        }
        2 -> (viewModel.syncRepository as SyncRepositoryImpl).sync()
        else -> (viewModel.syncRepository as SyncRepositoryImpl).sync()
    }
}
