/*
 * Uploads a meal analysis photo in three repository steps and reports progress as a cold flow:
 * Loading first, then one Failure or Success. It fetches an upload URL, sends the bytes to it,
 * then polls the confirmation until an image value appears. The caller supplies both failure
 * texts: errorGeneric covers a blank id or a failed URL request, and errorImageUploadFailed covers
 * a failed upload or polling that never yields an image.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.uploadMealAnalysisPhotoUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import a_plugin.Outcome
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository.MealAnalysisRepository
import kotlinx.coroutines.delay

class UploadMealAnalysisPhotoUseCaseImpl(
    private val mealAnalysisRepository: MealAnalysisRepository
) : UploadMealAnalysisPhotoUseCase {

    private companion object {
        /**
         * Worst case the poll waits nine times, 9 × 2000 ms = 18 s, plus the time taken by ten
         * confirmation calls.
         */
        const val POLL_INTERVAL_MILLIS = 2000L
        const val MAX_ATTEMPTS = 10
    }

    override fun invoke(
        mealAnalysisId: String,
        photo: ByteArray,
        errorImageUploadFailed: String,
        errorGeneric: String
    ): Flow<UploadMealAnalysisPhotoUseCaseState> = flow {
        // Loading is emitted before any check, so collectors see it even when the id is blank.
        emit(UploadMealAnalysisPhotoUseCaseState.Loading)

        // A blank id ends the flow before any repository call is made.
        if (mealAnalysisId.isBlank()) {
            emit(UploadMealAnalysisPhotoUseCaseState.Failure(errorGeneric))
            return@flow
        }

        when (val uploadUrlResult = mealAnalysisRepository.getUploadUrl(mealAnalysisId)) {
            is Outcome.Failure -> emit(UploadMealAnalysisPhotoUseCaseState.Failure(errorGeneric))
            is Outcome.Success -> {
                when (mealAnalysisRepository.uploadImage(
                    photo,
                    uploadUrlResult.value
                )) {
                    is Outcome.Failure -> emit(
                        UploadMealAnalysisPhotoUseCaseState.Failure(errorImageUploadFailed)
                    )
                    is Outcome.Success -> pollUploadedImage(
                        mealAnalysisId = mealAnalysisId,
                        errorImageUploadFailed = errorImageUploadFailed
                    )
                }
            }
        }
    }

    // Polls the confirmation until the uploaded image is available or the attempts run out.
    private suspend fun FlowCollector<UploadMealAnalysisPhotoUseCaseState>.pollUploadedImage(
        mealAnalysisId: String,
        errorImageUploadFailed: String
    ) {
        // A failed confirmation, or a successful one whose image is null or blank, is retried
        // until the attempts run out.
        repeat(MAX_ATTEMPTS) { attempt ->
            when (val confirmResult = mealAnalysisRepository.getConfirm(mealAnalysisId)) {
                is Outcome.Success -> {
                    val image = confirmResult.value.image
                    if (!image.isNullOrBlank()) {
                        emit(UploadMealAnalysisPhotoUseCaseState.Success(image))
                        return
                    }
                }
                is Outcome.Failure -> {
                    // Only a failure on the tenth attempt ends the flow; earlier failures just
                    // wait and retry.
                    if (attempt == MAX_ATTEMPTS - 1) {
                        emit(UploadMealAnalysisPhotoUseCaseState.Failure(errorImageUploadFailed))
                        return
                    }
                }
            }

            // No delay follows the final attempt, so the outcome is emitted without an extra 2 s
            // wait.
            if (attempt < MAX_ATTEMPTS - 1) {
                delay(POLL_INTERVAL_MILLIS)
            }
        }

        // Reached only when the final confirmation succeeded but still carried no image.
        emit(UploadMealAnalysisPhotoUseCaseState.Failure(errorImageUploadFailed))
    }
}
