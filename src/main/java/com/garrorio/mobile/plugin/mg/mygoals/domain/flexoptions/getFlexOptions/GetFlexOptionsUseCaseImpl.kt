/*
 * Turns the repository's single flex-options result into a flow of states: Loading first, then
 * exactly one Success or Failure. The flow is cold, so each collector starts a new repository
 * call.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.getFlexOptions

import kotlinx.coroutines.flow.flow
import a_plugin.Outcome
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository.FlexOptionsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.FlexOptionsUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.toDomain

internal class GetFlexOptionsUseCaseImpl(
    private val flexOptionsRepository: FlexOptionsRepository,
) : GetFlexOptionsUseCase {
    override suspend fun invoke() = flow<FlexOptionsUseCaseState> {

        // Loading is emitted before the repository call so collectors can show progress while it
        // suspends.
        emit(FlexOptionsUseCaseState.Loading)

        when (val result = flexOptionsRepository.getFlexOptions()) {
            is Outcome.Success -> {
                emit(FlexOptionsUseCaseState.Success(flexOptions = result.value.toDomain()))
            }
            is Outcome.Failure.MappedFailure -> {
                // Mapped failures always get this fixed message; no details of the failure are
                // passed on.
                emit(FlexOptionsUseCaseState.Failure(message = "Link couldn't resolve"))
            }
            is Outcome.Failure.ExceptionFailure -> {
                emit(
                    FlexOptionsUseCaseState.Failure(
                        message = result.exception.message ?: "Get Flex Options went wrong."
                    )
                )
            }
        }
    }
}
