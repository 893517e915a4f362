/*
 * Runs a photo meal analysis as a cold flow that does its work only when collected. It emits
 * Loading, creates an analysis to get an id, fetches an upload URL for that id, uploads the photo,
 * asks the server to identify the meal, then polls for the result. A failed step emits Failure
 * with one of the caller's messages and ends the flow early, so the later steps never run.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase

import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository.MealAnalysisRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import a_plugin.Outcome

/**
 * Every server call goes through the injected repository, so this class keeps no state between
 * invocations.
 */
internal class StartMealAnalysisPhotoUseCaseImpl(
    private val mealAnalysisRepository: MealAnalysisRepository
) : StartMealAnalysisPhotoUseCase {

    /**
     * The caller supplies all user-facing messages, and each one is chosen by the step that
     * failed.
     */
    override fun invoke(
        photo: ByteArray,
        errorNoMealDetected: String,
        errorPhotoUploadFailed: String,
        errorGeneric: String
    ): Flow<StartMealAnalysisPhotoUseCaseState> = flow {
        emit(StartMealAnalysisPhotoUseCaseState.Loading)

        // Each analysis keeps its own id, so a failed start or another analysis running at the same
        // time never lends it theirs.
        val mealAnalysisId = startAnalysis(errorGeneric)

        // An empty id, which startAnalysis returns on failure, stops the flow before any upload.
        if (mealAnalysisId.isEmpty() || mealAnalysisId.isBlank()) {
            emit(StartMealAnalysisPhotoUseCaseState.Failure(errorGeneric))
            return@flow
        }

        // The success value is passed unchanged as the upload target below.
        val url = when (val urlOutcome = mealAnalysisRepository.getUploadUrl(mealAnalysisId)) {
            is Outcome.Success -> urlOutcome.value
            is Outcome.Failure -> {
                emit(StartMealAnalysisPhotoUseCaseState.Failure(errorGeneric))
                return@flow
            }
        }

        when (mealAnalysisRepository.uploadImage(
            image = photo,
            dto = url
        )) {
            is Outcome.Success -> Unit
            is Outcome.Failure -> {
                emit(StartMealAnalysisPhotoUseCaseState.Failure(errorPhotoUploadFailed))
                return@flow
            }
        }

        val outcome = mealAnalysisRepository.postIdentify(
            mealAnalysisId = mealAnalysisId
        )

        // A rejected identify request reports the same message as a failed upload.
        when (outcome) {
            is Outcome.Success -> pollMealAnalysis(mealAnalysisId, errorNoMealDetected)
            is Outcome.Failure -> emit(StartMealAnalysisPhotoUseCaseState.Failure(errorPhotoUploadFailed))
        }
    }

    /**
     * This is an extension on the collector so it can emit into the flow that calls it.
     */
    private suspend fun FlowCollector<StartMealAnalysisPhotoUseCaseState>.startAnalysis(
        errorGeneric: String
    ): String {
        // On success this returns the new id; on failure it emits Failure and returns no id.
        return when (val outcome = mealAnalysisRepository.postMealAnalysis()) {
            is Outcome.Success -> outcome.value.id
            is Outcome.Failure -> {
                emit(StartMealAnalysisPhotoUseCaseState.Failure(errorGeneric))
                ""
            }
        }
    }

    // Asks for the identify result up to maxAttempts times, waiting between attempts.
    private suspend fun FlowCollector<StartMealAnalysisPhotoUseCaseState>.pollMealAnalysis(
        mealAnalysisId: String,
        errorNoMealDetected: String
    ) {
        val maxAttempts = 10
        // With 10 attempts and a 2000 ms wait after each failed one, polling waits up to 20 s in
        // all before it gives up.
        for (attempt in 1..maxAttempts) {
            when (val outcome = mealAnalysisRepository.getIdentify(mealAnalysisId = mealAnalysisId)) {
                is Outcome.Success -> {
                    emit(
                        StartMealAnalysisPhotoUseCaseState.Success(
                            mealAnalysisId = mealAnalysisId,
                            identify = outcome.value.toUseCaseIdentify()
                        )
                    )
                    return
                }
                is Outcome.Failure -> {
                    // Earlier failures are treated as not ready yet and emit nothing.
                    if (attempt == maxAttempts) {
                        emit(StartMealAnalysisPhotoUseCaseState.Failure(errorNoMealDetected))
                    }
                }
            }
            delay(2000)
        }
    }

}
