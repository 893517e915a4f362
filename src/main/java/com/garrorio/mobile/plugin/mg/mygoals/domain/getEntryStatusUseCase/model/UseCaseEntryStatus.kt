/*
 * Domain snapshot of entry status flags, overall progress as a fraction, and an optional active
 * program id.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.model

data class UseCaseEntryStatus(
    val isMygoalsUser: Boolean,
    val isProgramActive: Boolean,
    val isProgramContentCompleted: Boolean,
    val isPhaseCompletable: Boolean,
    val overallProgressFraction: Float,
    val activeProgramId: String? = null
)
