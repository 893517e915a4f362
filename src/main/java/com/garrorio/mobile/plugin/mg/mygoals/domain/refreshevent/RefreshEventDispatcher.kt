package com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent

import kotlinx.coroutines.flow.Flow


/**
 * Bus for [RefreshEvent]s. Implemented by [RefreshEventDispatcherImpl].
 */
public interface RefreshEventDispatcher {
    /**
     * Late collectors miss earlier events because the implementation keeps no replay.
     */
    public val events: Flow<RefreshEvent>
    public fun dispatch(event: RefreshEvent)
}
