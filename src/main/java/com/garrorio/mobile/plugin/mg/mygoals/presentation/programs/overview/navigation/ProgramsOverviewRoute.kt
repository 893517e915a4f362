package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation

import kotlinx.serialization.Serializable

/**
 * Typed navigation route for the Programs Overview screen.
 *
 * This route is parameterless – it does not carry any arguments.
 */
@Serializable
object ProgramsOverviewRoute
