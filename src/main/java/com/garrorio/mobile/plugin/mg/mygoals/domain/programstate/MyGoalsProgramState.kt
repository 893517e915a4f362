/*
 * Serializable snapshot of the goals program status with an optional program id; the companion
 * object provides shared inactive and unknown values.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.programstate

import kotlinx.serialization.Serializable

@Serializable
data class MyGoalsProgramState(
    val status: MyGoalsProgramStatus,
    val activeProgramId: String? = null,
) {
    companion object {
        val inactive = MyGoalsProgramState(status = MyGoalsProgramStatus.INACTIVE)
        val unknown = MyGoalsProgramState(status = MyGoalsProgramStatus.UNKNOWN)

        /**
         * The id may be null even when the status is active.
         */
        fun active(programId: String?) = MyGoalsProgramState(
            status = MyGoalsProgramStatus.ACTIVE,
            activeProgramId = programId,
        )
    }
}
