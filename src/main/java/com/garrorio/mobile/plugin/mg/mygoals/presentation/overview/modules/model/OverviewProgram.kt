/*
 * Groups a program's id and title with its list of phases.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model

data class OverviewProgram(
    val id: String,
    val title: String,
    val phases: List<OverviewPhase>
)
