package com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

public class RefreshEventDispatcherImpl : RefreshEventDispatcher {

    // No replay, room for one buffered event; the oldest is dropped on overflow.
    private val _events: MutableSharedFlow<RefreshEvent> = MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)
    override val events: Flow<RefreshEvent> = _events.asSharedFlow()

    /**
     * If two events arrive while a collector is still busy, it receives only the second.
     */
    override fun dispatch(event: RefreshEvent) {
        _events.tryEmit(event)
    }
}
