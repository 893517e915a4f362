/*
 * Callers report a changed program through notifyChanged. It wraps the ID and flag in a
 * ProgramRefreshEvent and emits it onto a private mutable shared flow. Collectors see that flow
 * only read-only, through programChanges.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Event bus for program related data changes.
 */
class ProgramRefreshStore {
    /**
     * With replay 0, an event emitted while nobody collects is lost. One extra buffer slot with
     * DROP_OLDEST means a newer event replaces an older one that a slow collector has not taken
     * yet.
     */
    private val _programChanges = MutableSharedFlow<ProgramRefreshEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val programChanges: SharedFlow<ProgramRefreshEvent> = _programChanges.asSharedFlow()

    fun notifyChanged(programId: String, isSilentRefresh: Boolean) {
        // tryEmit never suspends, and with DROP_OLDEST it always succeeds, so ignoring its Boolean
        // result loses nothing.
        _programChanges.tryEmit(
            ProgramRefreshEvent(
                programId = programId,
                isSilentRefresh = isSilentRefresh
            )
        )
    }
}
