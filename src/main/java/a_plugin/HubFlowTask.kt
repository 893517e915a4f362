/*
 * Runs one of several coroutine bodies against an AppComponent, chosen by an integer code. Codes 0
 * and 1 collect the token manager's flows and log any exception at level 6 instead of rethrowing
 * it. Codes 2, 4, 6 and 7, and every other value, map a hub event stream, drop nulls and pass each
 * event to a handler with collectLatest. For codes 4 and 6 that handler is another HubFlowTask
 * with code 3 or 5, which calls sessionEvents or refreshTokens for each event.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

// Shared body for the coroutines that wire the component to its token and event flows; [kind] selects which one runs.
class HubFlowTask(
    @JvmField val component: AppComponent,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (this.kind) {
            0 -> {
                try {
                    // Each emission goes to a DispatchingCollector built with code 1, and an
                    // exception ends collection after it is logged.
                    component.tokenManager.tokensLocalStore.asSharedFlow().collect(DispatchingCollector(component, 1))
                } catch (e: Exception) {
                    Logger2.log(6, "Failed to collect tokenRefreshFailed for hub: ${e.message}", null)
                }
            }
            1 -> {
                try {
                    // collectLatest cancels an unfinished collector call when a newer token state
                    // arrives, so only the latest state runs to completion.
                    component.tokenManager.tokensState.asStateFlow().collectLatest(LoggedInStateCollector(component, null))
                } catch (e: Exception) {
                    Logger2.log(6, "Failed to collect tokens for loggedInState: ${e.message}", null)
                }
            }
            2 -> {
                val owner = this.component
                val events = owner.eventStreamHub.failureEvents
                val source = events.source
                val mapped = FailureMapper(source, events)
                val nonNull = mapped.filterNotNull()
                // Unlike codes 0 and 1, this branch and the ones below have no try, so exceptions
                // reach the caller.
                nonNull.collectLatest(HubEventHandler(owner, null, 0))
            }
            3 -> {
                this.component.tokenManager.sessionEvents()
            }
            4 -> {
                val owner = this.component
                val events = owner.eventStreamHub.tokenEvents
                val source = events.source
                val mapped = TokenCollectorFlow(source, events)
                val nonNull = mapped.filterNotNull()
                // The code-3 task runs once per non-null token event, and a newer event cancels an
                // unfinished sessionEvents call.
                nonNull.collectLatest(HubFlowTask(owner, null, 3))
            }
            5 -> {
                this.component.refreshTokens()
            }
            6 -> {
                val owner = this.component
                val events = owner.eventStreamHub.tokenRefreshEvents
                val source = events.source
                val mapped = TokenFlowMapper(source, events)
                val nonNull = mapped.filterNotNull()
                nonNull.collectLatest(HubFlowTask(owner, null, 5))
            }
            7 -> {
                val owner = this.component
                val events = owner.eventStreamHub.stateEvents
                val source = events.source
                val mapped = StateFlowMapper(source, events)
                val nonNull = mapped.filterNotNull()
                nonNull.collectLatest(HubEventHandler(owner, null, 1))
            }
            else -> {
                val owner = this.component
                val events = owner.eventStreamHub.errorEvents
                val source = events.source
                val mapped = ErrorFlowMapper(source, events)
                val nonNull = mapped.filterNotNull()
                nonNull.collectLatest(HubEventHandler(owner, null, 2))
            }
        }
    }
}
