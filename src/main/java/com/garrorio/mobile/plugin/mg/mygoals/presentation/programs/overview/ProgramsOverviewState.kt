/*
 * Models the three outcomes of loading the programs overview: in progress, a loaded list, or an
 * error message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview

import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program

internal sealed class ProgramsOverviewState {

    object Loading : ProgramsOverviewState()
    /**
     * programs defaults to null, so callers must handle null as a case apart from an empty list.
     */
    data class Success(val programs: List<Program>? = null) : ProgramsOverviewState()
    data class Error(val message: String) : ProgramsOverviewState()
}
