/*
 * Turns three tracker actions into Completables. Each call wraps a new AccessibilityEventAction,
 * told apart only by its kind number, in CompletableFromAction, so the action runs on each
 * subscription rather than at call time. It then applies the shared default error predicate.
 */
package a_plugin

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.core.Completable

/**
 * Runs the accessibility tracker actions as completables that complete instead of failing on error.
 */
class AccessibilityEventFlows(@JvmField val accessibilityTracker: AccessibilityTracker) : SyncCallbacks, ConnectivityCallbacks, TokenRefreshHandler2 {

    /**
     * Only this method exposes the ErrorSuppressingCompletable type to callers; the other two
     * return it as a plain Completable.
     */
    override fun accessibilityEvents(): ErrorSuppressingCompletable {
        return ErrorSuppressingCompletable(CompletableFromAction(AccessibilityEventAction(this, 2)), CompletableDefaults.errorPredicate)
    }

    override fun accessibilityStateEvents(): Completable {
        return ErrorSuppressingCompletable(CompletableFromAction(AccessibilityEventAction(this, 1)), CompletableDefaults.errorPredicate)
    }

    override fun accessibilityChangeEvents(): Completable {
        return ErrorSuppressingCompletable(CompletableFromAction(AccessibilityEventAction(this, 0)), CompletableDefaults.errorPredicate)
    }
}
