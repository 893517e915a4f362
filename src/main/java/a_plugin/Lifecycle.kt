package a_plugin

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until this owner's state is at least [State.STARTED].
 */
suspend fun PresenterOwner.runWhenStarted() {
    if (currentState().isAtLeast(State.STARTED)) {
        return // already started, continue execution
    }
    var observer: StartObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { cancellableContinuation ->
            observer = StartObserver(cancellableContinuation, 0).also { addObserver(it) }
        }
    } finally {
        // Runs whether the wait resumes or is cancelled, so the observer never stays registered.
        observer?.let { removeObserver(it) }
    }
}
