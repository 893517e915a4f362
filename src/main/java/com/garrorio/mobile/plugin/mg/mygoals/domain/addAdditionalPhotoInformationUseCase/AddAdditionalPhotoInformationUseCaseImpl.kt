/*
 * Confirms a meal analysis by posting a description plus extra items, then polls the repository
 * until the confirmation can be read back. The cold flow emits Loading first. A blank id or a
 * failed post then ends it with a Failure. A successful post hands this same collector to the
 * polling loop, which emits Success, or Failure once its last attempt fails.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.addAdditionalPhotoInformationUseCase

import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository.MealAnalysisRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase.models.UseCaseConfirm
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase.toConfirmDto

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal class AddAdditionalPhotoInformationUseCaseImpl(
    private val mealAnalysisRepository: MealAnalysisRepository,
) : AddAdditionalPhotoInformationUseCase {
    override fun invoke(
        mealAnalysisId: String,
        description: String,
        items: List<String>?,
        date: String,
    ): Flow<PhotoInformationUseCaseState> = flow {
        emit(PhotoInformationUseCaseState.Loading)
        // A blank or empty id ends the flow with a Failure whose message is null, before any
        // repository call.
        if (mealAnalysisId.isEmpty() || mealAnalysisId.isBlank()) {
            emit(
                PhotoInformationUseCaseState.Failure(
                    message = null
                )
            )
            return@flow
        }
        // The description comes first, then the items in order, so "soup" with ["bread"] gives
        // ["soup", "bread"]; null items leave only the description.
        val itemsList = mutableListOf<String>().apply {
            add(description)
            items?.let {
                addAll(it)
            }
        }
        // The description travels inside items, while the confirm's own description field is sent
        // as null.
        when (val postConfirmResponse = mealAnalysisRepository.postConfirm(
            mealAnalysisId = mealAnalysisId,
            confirmDto = UseCaseConfirm(
                date = date,
                description = null,
                items = itemsList
            ).toConfirmDto()
        )) {
            is Outcome.Failure -> {
                emit(
                    PhotoInformationUseCaseState.Failure(
                        message = postConfirmResponse.toMessage()
                    )
                )

            }

            is Outcome.Success -> {
                // Passing the flow's collector lets polling emit straight into this flow.
                pollAnalysis(
                    this,
                    mealAnalysisId
                )
            }
        }
    }

    private suspend fun pollAnalysis(
        flowCollector: FlowCollector<PhotoInformationUseCaseState>,
        mealAnalysisId: String
    ) {
        // With ten reads and a 2-second pause after each failure, a confirm that never succeeds
        // reports Failure after 18 seconds of pauses plus call times.
        val maxAttempts = 10
        var attempt = 0

        while (attempt < maxAttempts) {
            attempt++
            val result = mealAnalysisRepository.getConfirm(mealAnalysisId)

            when (result) {
                is Outcome.Success -> {
                    flowCollector.emit(
                        PhotoInformationUseCaseState.Success(
                            mealAnalysisId = mealAnalysisId
                        )
                    )
                    return
                }

                is Outcome.Failure -> {
                    // Failures before the last attempt are dropped silently, and only the tenth
                    // failure's message is emitted.
                    if (attempt == maxAttempts) {
                        flowCollector.emit(
                            PhotoInformationUseCaseState.Failure(
                                message = result.toMessage()
                            )
                        )
                    }
                }
            }
            // This pause also runs after the final failure, so the flow completes 2 seconds after
            // emitting that Failure.
            delay(2_000)
        }
    }

    /**
     * Exception failures pass on the exception's message, which may be null, while every mapped
     * failure gets the same fixed text.
     */
    private fun Outcome.Failure.toMessage(): String? = when (val error = this) {
        is Outcome.Failure.ExceptionFailure -> error.exception.message
        is Outcome.Failure.MappedFailure -> "Link couldn't resolve"
    }
}
