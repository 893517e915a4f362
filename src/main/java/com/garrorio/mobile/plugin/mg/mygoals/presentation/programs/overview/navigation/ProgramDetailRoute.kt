package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation

import kotlinx.serialization.Serializable

/**
 * Typed navigation route for the Program Detail screen.
 */
@Serializable
data class ProgramDetailRoute(
    val programId : String,
    val isAnotherProgramActive : Boolean
)
