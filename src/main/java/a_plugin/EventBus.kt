/*
 * Publishes SyncResult events to a shared flow: publish tries a non-suspending emit and, when that
 * fails, emits from a coroutine in its own scope.
 */
package a_plugin

class EventBus(
    dispatchers: DispatcherProvider,
) {
    val scope = ConcurrentRefreshRunner.createScope(MiscHelpersKt.newJob().plus((dispatchers as DefaultConfig2).dispatcher))
    val events = SharedFlows.create(1, 4, null)

    fun publish(event: SyncResult) {
        if (events.tryEmit(event)) {
            return
        }

        // Buffer is full: emit from a coroutine instead.
        CoroutineLaunchers.launch(
            scope,
            null,
            null,
            EmitEvent(this, event, null, 25),
            3,
        )
    }
}
