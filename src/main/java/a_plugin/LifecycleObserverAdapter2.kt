/*
 * Lifecycle observer that marks the selection observer active only while the lifecycle is at least
 * STARTED and the checker is enabled, then disposes it and unregisters on destroy.
 */
package a_plugin

class LifecycleObserverAdapter2(
    val observer: SelectionState,
    val enabledChecker: BackPressedScope,
    callbackHost: CallbackHost,
    val lifecycleRegistry: PresenterOwner
) : StateChangeObserver, AutoCloseable {

    override fun onStateChanged(source: LifecycleSource, event: LifecycleEventType) {
        val shouldHandleEvents = event.targetState.isAtLeast(LifecycleStage.STARTED) &&
            enabledChecker.isEnabled

        observer.setActive(shouldHandleEvents)

        if (event == LifecycleEventType.ON_DESTROY) {
            observer.dispose()
            lifecycleRegistry.removeObserver(this)
        }
    }

    /**
     * Unregisters without disposing the observer.
     */
    override fun close() {
        lifecycleRegistry.removeObserver(this)
    }
}
