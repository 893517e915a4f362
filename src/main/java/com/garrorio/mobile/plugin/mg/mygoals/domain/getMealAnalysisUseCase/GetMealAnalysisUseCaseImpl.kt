/*
 * Loads one meal analysis and reports progress as a flow of states. The confirm call on the meal
 * analysis repository supplies the data, and the transformation extension converts it to the
 * domain model. resolveActiveProgramTitle then queries the programs repository to swap the program
 * id for its title. Every failure the flow handles becomes a Failure carrying a text message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import a_plugin.LinkResult
import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository.MealAnalysisRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository

class GetMealAnalysisUseCaseImpl(
    private val mealAnalysisRepository: MealAnalysisRepository,
    private val programsRepository: ProgramsRepository
) : GetMealAnalysisUseCase {

    /**
     * The flow is cold, so each collection reruns the whole sequence: Loading first, then one
     * Success or Failure. All three handled LinkResult kinds give the same fixed message. An
     * exception whose message is null falls back to a default text.
     */
    override suspend operator fun invoke(mealAnalysisId: String): Flow<GetMealAnalysisUseCaseState> =
        flow<GetMealAnalysisUseCaseState>(
            block = {
                emit(GetMealAnalysisUseCaseState.Loading)
                when (val remoteMealAnalysisResponse = mealAnalysisRepository.getConfirm(mealAnalysisId)) {
                    is Outcome.Success -> emit(
                        GetMealAnalysisUseCaseState.Success(
                            mealAnalysisResponse = remoteMealAnalysisResponse.value
                                .toUseCaseMealAnalysisResponse()
                                // The confirm response carries the program id in activeProgram;
                                // replace it with the program title from the programs repository.
                                .resolveActiveProgramTitle(programsRepository)
                        )
                    )
                    is Outcome.Failure.MappedFailure -> when (remoteMealAnalysisResponse.error as LinkResult) {
                        is LinkResult.NotFound,
                        is LinkResult.TemplatedLinkError,
                        is LinkResult.Error ->
                            emit(
                                GetMealAnalysisUseCaseState.Failure(
                                    message = "Link couldn't resolve"
                                )
                            )
                    }
                    is Outcome.Failure.ExceptionFailure -> emit(
                        GetMealAnalysisUseCaseState.Failure(
                            message = remoteMealAnalysisResponse.exception.message
                                ?: "Get MealAnalysis went wrong."
                        )
                    )
                }
            }
        )
}
