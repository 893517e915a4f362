package com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent

import a_plugin.bnb
import a_plugin.gw0
import a_plugin.rq4
import a_plugin.ty7
import kotlinx.coroutines.flow.a

public class RefreshEventDispatcherImpl : RefreshEventDispatcher {

    // No replay, room for one buffered event; the oldest is dropped on overflow.
    private val _events: ty7<RefreshEvent> = bnb.a(0, 1, gw0.DROP_OLDEST)
    override val events: rq4<RefreshEvent> = a.b(_events)

    /**
     * If two events arrive while a collector is still busy, it receives only the second.
     */
    override fun dispatch(event: RefreshEvent) {
        _events.b(event)
    }
}
