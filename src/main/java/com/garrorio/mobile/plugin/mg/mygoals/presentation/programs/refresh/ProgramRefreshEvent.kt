/*
 * Event sent through the refresh bus: a program ID and a silent-refresh flag.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh

data class ProgramRefreshEvent(
    val programId: String,
    val isSilentRefresh: Boolean
)
