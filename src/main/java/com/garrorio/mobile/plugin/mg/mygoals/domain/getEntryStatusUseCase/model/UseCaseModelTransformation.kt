/*
 * Maps the entry status DTO into the domain model, copying flags and progress as they are and
 * reducing the nested active program to its id.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.model

import com.garrorio.mobile.plugin.mg.mygoals.data.entrystatus.models.EntryStatusDto

fun EntryStatusDto.toUsecaseEntryStatus(): UseCaseEntryStatus {
    // activeProgramId stays null when the DTO has no active program.
    return UseCaseEntryStatus(
        isMygoalsUser = isMygoalsUser,
        isProgramContentCompleted = isProgramContentCompleted,
        isProgramActive = isProgramActive,
        isPhaseCompletable = isPhaseCompletable,
        overallProgressFraction = overallProgressFraction,
        activeProgramId = activeProgram?.id,
    )
}
