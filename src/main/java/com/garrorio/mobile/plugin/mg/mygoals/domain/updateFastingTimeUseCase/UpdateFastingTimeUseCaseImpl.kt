/*
 * Sends a program update that sets one tactic's time window and reports progress as a flow of
 * states. invoke builds a cold flow. When it is collected, it emits Loading, calls
 * OverviewRepository.updateProgram with a single tactic entry whose config is a TIME_WINDOW from
 * startTime to endTime, and then maps the returned Outcome to Success or Error. No state is shared
 * between calls, and each collection sends a new request.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingTimeUseCase

import a_plugin.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewProgramUpdateDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewProgramUpdatesDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewTacticConfigDataDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewTacticConfigTypeDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewProgramUpdateTypeDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.repository.OverviewRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingTimeUseCase.models.UpdateFastingTimeUseCaseState

internal class UpdateFastingTimeUseCaseImpl(
    private val overviewRepository: OverviewRepository
) : UpdateFastingTimeUseCase {

    override suspend fun invoke(
        programId: String,
        tacticId: String,
        startTime: String,
        endTime: String
    ): Flow<UpdateFastingTimeUseCaseState> = flow {
        // Loading is emitted before the repository call, so collectors can show progress while the
        // request suspends.
        emit(UpdateFastingTimeUseCaseState.Loading)

        val updateResult = overviewRepository.updateProgram(
            programId = programId,
            dto = OverviewProgramUpdatesDto(
                buildList {
                    // The list holds exactly one update, keyed by tacticId. The times are passed
                    // through as strings and are not parsed or checked here.
                    add(
                        OverviewProgramUpdateDto(
                            id = tacticId,
                            type = OverviewProgramUpdateTypeDto.TACTIC,
                            config = listOf(
                                OverviewTacticConfigDataDto(
                                    fromTime = startTime,
                                    toTime = endTime,
                                    type = OverviewTacticConfigTypeDto.TIME_WINDOW
                                )
                            )
                        )
                    )
                }
            )
        )

        if (updateResult is Outcome.Success) {
            emit(UpdateFastingTimeUseCaseState.Success)
        } else if (updateResult is Outcome.Failure.MappedFailure) {
            // The when has only an else branch, so every mapped error gets the same fixed message,
            // whatever its value.
            when (updateResult.error) {
                else -> emit(
                    UpdateFastingTimeUseCaseState.Error(
                        message = "Link couldn't resolve"
                    )
                )
            }
        } else if (updateResult is Outcome.Failure.ExceptionFailure) {
            // Uses the exception's own message, or falls back to a generic text when that message
            // is null.
            emit(
                UpdateFastingTimeUseCaseState.Error(
                    message = updateResult.exception.message ?: "Something went wrong"
                )
            )
        }
    }
}
