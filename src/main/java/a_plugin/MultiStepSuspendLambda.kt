/*
 * Runs one of five suspend actions chosen by kind, casting target and argument to the types that
 * branch expects. A mismatched pairing fails with a ClassCastException. Branches 1 and 3 return
 * the delegated call's result, and 0 and 2 return Unit. Any other kind reads a data store and
 * returns a pair of the state and true.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.handleOutcome

/**
 * Several suspend blocks sharing one class; [kind] selects the block that runs.
 */
class MultiStepSuspendLambda(
    val target: Any?,
    val argument: Any?,
    val kind: Int,
) : suspend () -> Any? {

    /**
     * Leaves target null, which suits kind 2 and the data store branch but not the target casts in
     * kinds 0, 1 and 3.
     */
    constructor(argument: Any?, kind: Int) : this(null, argument, kind)

    override suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                val state = target as androidx.compose.material3.internal.c
                androidx.compose.material3.internal.b.e(
                    StateLambda(state, 3),
                    StateSuspendLambda(argument as Function3<*, *, *, *>, state, null, 2)
                )
                return Unit
            }
            1 -> {
                val runner = target as TaskRunner
                return runner.run(argument as TaskInput)
            }
            2 -> {
                val controller = argument as LoadController
                // Params are read from the controller's state value at the moment the block runs.
                val params = controller.state.value.params
                val result = controller.repository.fetch(params)
                handleOutcome(
                    result,
                    LoadResultHandler(controller, null, 1),
                    LoadOutcomeHandler(controller, null, 1),
                    LoadOutcomeHandler(controller, null, 2)
                )
                return Unit
            }
            3 -> {
                val repository = (target as ActionController).repository
                return repository.perform(argument as RequestParams)
            }
            else -> {
                val dataStore = argument as androidx.datastore.core.a
                // A failed read is turned into a failure state carrying the current version
                val state: DataState = try {
                    androidx.datastore.core.a.f(dataStore, true) as DataState
                } catch (e: Throwable) {
                    DataReadFailure(e, dataStore.g().readVersion())
                }
                return state to true
            }
        }
    }
}
