/*
 * Contract for reporting program changes as an id plus an active flag.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.programstate

interface MyGoalsProgramStatePublisher {
    suspend fun onProgramStateChanged(programId: String?, isActive: Boolean)
}
