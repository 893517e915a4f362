/*
 * Backs the refresh handler with a MutableSharedFlow that is exposed read-only.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.event

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FlexOptionsRefreshHandlerImpl : FlexOptionsRefreshHandler {
    /**
     * replay = 1 hands the latest event to collectors that start late; with extraBufferCapacity =
     * 5, emit suspends only when six values are waiting on a slow collector.
     */
    private val _events = MutableSharedFlow<FlexOptionsRefreshEvent>(
        replay = 1,
        extraBufferCapacity = 5
    )

    override val events: SharedFlow<FlexOptionsRefreshEvent> = _events.asSharedFlow()

    override suspend fun emit(event: FlexOptionsRefreshEvent) {
        _events.emit(event)
    }
}
