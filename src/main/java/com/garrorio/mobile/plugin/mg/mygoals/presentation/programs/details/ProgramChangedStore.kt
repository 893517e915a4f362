/*
 * Holds a ProgramChanged in a StateFlow that collectors can observe. Each mark method sets one
 * flag and leaves the other as it is. reset sets both back to false.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ProgramChangedStore {
    private val _programChanged = MutableStateFlow(
        ProgramChanged()
    )
    val programChanged: StateFlow<ProgramChanged> = _programChanged.asStateFlow()

    fun markAsChanged() {
        _programChanged.update { it.copy(isChanged = true) }
    }

    fun markAsStopped() {
        _programChanged.update { it.copy(isStopped = true) }
    }

    fun reset() {
        _programChanged.update { ProgramChanged() }
    }
}
