package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.getFlexSuggestions

import kotlinx.coroutines.flow.flow
import a_plugin.Outcome
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository.FlexOptionsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.FlexOptionsUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.toDomain

internal class GetFlexSuggestionsUseCaseImpl(
    private val flexOptionsRepository: FlexOptionsRepository,
) : GetFlexSuggestionsUseCase {
    override suspend fun invoke() = flow<FlexOptionsUseCaseState> {

        emit(FlexOptionsUseCaseState.Loading)

        // The flow is cold: each new collector triggers a fresh getFlexSuggestions call.
        when (val result = flexOptionsRepository.getFlexSuggestions()) {
            is Outcome.Success -> {
                emit(FlexOptionsUseCaseState.Success(flexOptions = result.value.toDomain()))
            }
            is Outcome.Failure.MappedFailure -> {
                emit(FlexOptionsUseCaseState.Failure(message = "Link couldn't resolve"))
            }
            is Outcome.Failure.ExceptionFailure -> {
                // Exception failures use the exception's own message, falling back to a fixed text
                // when that message is null.
                emit(
                    FlexOptionsUseCaseState.Failure(
                        message = result.exception.message ?: "Get Flex Suggestions went wrong."
                    )
                )
            }
        }
    }
}
