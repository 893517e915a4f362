/*
 * Two flags recording whether a program was stopped or changed.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details

data class ProgramChanged(
    val isStopped: Boolean = false,
    val isChanged: Boolean = false,
)
