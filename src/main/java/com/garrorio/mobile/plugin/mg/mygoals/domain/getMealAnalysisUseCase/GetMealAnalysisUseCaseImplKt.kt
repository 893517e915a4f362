/*
 * Replaces a meal analysis's program id with that program's title, skipping the lookup when the id
 * is blank.
 */
@file:JvmName("GetMealAnalysisUseCaseImplKt")

package com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase

import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.models.UseCaseMealAnalysis

suspend fun UseCaseMealAnalysis.resolveActiveProgramTitle(
    programsRepository: ProgramsRepository
): UseCaseMealAnalysis {
    if (activeProgram.isBlank()) return this
    val titleFromApi = (programsRepository.getProgram(activeProgram) as? Outcome.Success)
        ?.value?.title
    // A failed lookup or a null or blank title keeps the id; only a non-blank title produces a
    // changed copy.
    return if (!titleFromApi.isNullOrBlank()) copy(activeProgram = titleFromApi) else this
}
