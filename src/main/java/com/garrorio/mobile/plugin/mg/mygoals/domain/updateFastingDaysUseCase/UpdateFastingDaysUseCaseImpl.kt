/*
 * Implements the weekday update by wrapping the given weekdays in a single tactic update and
 * sending it through the overview repository. The returned cold flow emits Loading first, then
 * builds the payload, calls updateProgram once, and maps its Outcome to a Success or Error state.
 * Nothing runs until the flow is collected, and each new collection repeats the whole request.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingDaysUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewProgramUpdateDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewProgramUpdatesDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewTacticConfigDataDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewTacticConfigTypeDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewProgramUpdateTypeDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.repository.OverviewRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingDaysUseCase.models.UpdateFastingDaysUseCaseState

internal class UpdateFastingDaysUseCaseImpl(
    private val overviewRepository: OverviewRepository,
) : UpdateFastingDaysUseCase {

    override suspend fun invoke(
        programId: String,
        tacticId: String,
        weekDays: List<Int>
    ): Flow<UpdateFastingDaysUseCaseState> = flow {

        // Emitted before the payload is built or the request sent, so collectors always see it
        // first.
        emit(UpdateFastingDaysUseCaseState.Loading)

        // Single tactic update carrying the selected weekdays
        val updated: OverviewProgramUpdatesDto = OverviewProgramUpdatesDto(
            updates = buildList {
                // Exactly one update entry. The weekday list is passed through unchanged, so an
                // empty list is sent as an empty selection rather than being rejected here.
                add(
                    OverviewProgramUpdateDto(
                        id = tacticId,
                        type = OverviewProgramUpdateTypeDto.TACTIC,
                        config = listOf(
                            OverviewTacticConfigDataDto(
                                type = OverviewTacticConfigTypeDto.WEEKDAY_SELECTION,
                                weekdays = weekDays
                            )
                        )
                    )
                )
            }
        )

        when (val result = overviewRepository.updateProgram(programId, updated)) {
            is Outcome.Success            -> {
                emit(UpdateFastingDaysUseCaseState.Success)
            }
            is Outcome.Failure.MappedFailure -> {
                // The mapped failure's contents are not read; this fixed message is emitted
                // instead.
                emit(UpdateFastingDaysUseCaseState.Error("Link couldn't resolve"))
            }
            is Outcome.Failure.ExceptionFailure -> {
                // Uses the exception's message, falling back to a generic text when it is null.
                emit(UpdateFastingDaysUseCaseState.Error(result.exception.message ?: "Something went wrong"))
            }
        }
    }
}
