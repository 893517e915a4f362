package com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent

import a_plugin.rq4

/**
 * Bus for [RefreshEvent]s. Implemented by [RefreshEventDispatcherImpl].
 */
public interface RefreshEventDispatcher {
    /**
     * Late collectors miss earlier events because the implementation keeps no replay.
     */
    public val events: rq4<RefreshEvent>
    public fun dispatch(event: RefreshEvent)
}
