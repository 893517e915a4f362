/*
 * Removes a flex option through the repository and reports progress as a cold flow: Loading first,
 * then exactly one Success or Failure. The repository call runs only when the flow is collected,
 * and again on each new collection. Only a successful removal dispatches the FlexOptionsRemoved
 * refresh event.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.removeFlexOptions

import a_plugin.LinkResult
import a_plugin.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository.FlexOptionsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher

class RemoveFlexOptionUseCaseImpl(
    private val flexOptionsRepository: FlexOptionsRepository,
    private val refreshEventDispatcher: RefreshEventDispatcher
) : RemoveFlexOptionUseCase {
    override suspend fun invoke(itemId: String): Flow<RemoveFlexOptionUseCaseState> {
        return flow {
            emit(RemoveFlexOptionUseCaseState.Loading)
            when (val outcome = flexOptionsRepository.removeFlexOption(itemId = itemId)) {
                is Outcome.Success -> {
                    emit(RemoveFlexOptionUseCaseState.Success)
                    // The event is dispatched after emit returns, so the collector has already
                    // handled Success before other listeners are notified.
                    refreshEventDispatcher.dispatch(RefreshEvent.FlexOptionsRemoved)
                }

                is Outcome.Failure.MappedFailure -> {
                    // A mapped failure is reported with a fixed message; nothing from the error
                    // itself is passed on.
                    val message = when (outcome.error as LinkResult) {
                        is LinkResult -> "Link couldn't resolve"
                    }
                    emit(RemoveFlexOptionUseCaseState.Failure(message))
                }

                is Outcome.Failure.ExceptionFailure ->  emit(
                    RemoveFlexOptionUseCaseState.Failure(
                        outcome.exception.message ?: "Something went wrong"
                    )
                )
            }
        }
    }
}
