/*
 * Starts a meal analysis from a text description and reports it as a flow of Loading, Success or
 * Failure. After Loading it creates an analysis to get an id, posts a confirm with today's date
 * and the description, then polls the confirm until it succeeds or ten attempts pass.
 * startAnalysis writes the id to a field that the later steps read, so the steps must run in that
 * order.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase

import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository.MealAnalysisRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase.models.UseCaseConfirm

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock

class StartMealAnalysisDescriptionUseCaseImpl(
    private val mealAnalysisRepository: MealAnalysisRepository
): StartMealAnalysisDescriptionUseCase {
    /**
     * Emptied as each invoke starts and set only when postMealAnalysis succeeds; an empty value
     * means no analysis exists.
     */
    private var mealAnalysisId = String()

    /**
     * This is a cold flow: the repository is called only when the flow is collected, and every
     * Failure carries errorGeneric as its message.
     */
    override operator fun invoke(
        description: String,
        errorGeneric: String,
    ): Flow<StartMealAnalysisDescriptionUseCaseState> = flow {
        emit(StartMealAnalysisDescriptionUseCaseState.Loading)
        // Each analysis starts without an id, so a failed start does not go on with the previous one's.
        mealAnalysisId = String()
        startAnalysis(errorGeneric)

        // startAnalysis leaves the id empty when it fails, so this check stops the flow before a
        // confirm is posted without an id.
        if (mealAnalysisId.isEmpty() || mealAnalysisId.isBlank()) {
            emit(StartMealAnalysisDescriptionUseCaseState.Failure(errorGeneric))
            return@flow
        }

        val nowInstant = Clock.System.now()
        val localDate = nowInstant.toLocalDateTime(TimeZone.currentSystemDefault()).date

        // The date is the device's local date as ISO year-month-day text, and items is null
        // because only a description is sent.
        val useCaseConfirm = UseCaseConfirm(localDate.toString(), description, null)
        val confirmDto = useCaseConfirm.toConfirmDto()

        val confirmOutcome = mealAnalysisRepository.postConfirm(mealAnalysisId, confirmDto)
        // Polling starts only after the confirm post succeeds.
        if (confirmOutcome is Outcome.Success) {
            pollAnalysis(errorGeneric)
        } else {
            emit(StartMealAnalysisDescriptionUseCaseState.Failure(errorGeneric))
        }
    }

    // Polls the confirm endpoint until it succeeds or maxAttempts is reached, waiting between failed attempts.
    private suspend fun FlowCollector<StartMealAnalysisDescriptionUseCaseState>.pollAnalysis(
        errorGeneric: String
    ) {
        var attempts = 0
        val maxAttempts = 10
        // This makes at most ten getConfirm calls, and the first success emits Success with the id
        // and ends the loop.
        while (attempts < maxAttempts) {
            attempts += 1
            val confirmOutcome = mealAnalysisRepository.getConfirm(mealAnalysisId)
            when (confirmOutcome) {
                is Outcome.Success -> {
                    emit(StartMealAnalysisDescriptionUseCaseState.Success(mealAnalysisId))
                    break
                }
                is Outcome.Failure -> {
                    // Only the tenth failed attempt emits Failure, and earlier failures emit
                    // nothing new.
                    if (attempts == maxAttempts) {
                        emit(StartMealAnalysisDescriptionUseCaseState.Failure(errorGeneric))
                    }
                    delay(2_000)
                }
            }
        }
    }

    private suspend fun FlowCollector<StartMealAnalysisDescriptionUseCaseState>.startAnalysis(
        errorGeneric: String
    ) {
        val mealAnalysisOutcome = mealAnalysisRepository.postMealAnalysis()
        if (mealAnalysisOutcome is Outcome.Success) {
            mealAnalysisId = mealAnalysisOutcome.value.id
        } else {
            emit(StartMealAnalysisDescriptionUseCaseState.Failure(errorGeneric))
        }
    }
}
