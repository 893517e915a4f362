package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details

import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program

/**
 * Loading state for program details: loading, success with an optional program, or error with an
 * Int message.
 */
internal sealed class ProgramDetailsLoadingState {
    object Loading : ProgramDetailsLoadingState()
    data class Success(val program: Program? = null) : ProgramDetailsLoadingState()
    data class Error(val message: Int) : ProgramDetailsLoadingState()
}
