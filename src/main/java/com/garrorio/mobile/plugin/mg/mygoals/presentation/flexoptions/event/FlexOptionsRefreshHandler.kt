/*
 * Contract for broadcasting refresh events: consumers collect events, and producers call the
 * suspending emit.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.event

import kotlinx.coroutines.flow.SharedFlow

interface FlexOptionsRefreshHandler {
    val events: SharedFlow<FlexOptionsRefreshEvent>
    suspend fun emit(event: FlexOptionsRefreshEvent)
}
