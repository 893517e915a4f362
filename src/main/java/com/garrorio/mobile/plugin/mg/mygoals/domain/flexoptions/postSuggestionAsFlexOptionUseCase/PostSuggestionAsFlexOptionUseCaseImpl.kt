/*
 * Posts suggestions through the repository inside a cold flow and turns the repository's Outcome
 * into use case states. Collectors first receive Loading, then a Success or Failure state built
 * from the Outcome. Only a success also sends FlexOptionsAdded through the refresh dispatcher, so
 * its listeners learn that new options exist.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postSuggestionAsFlexOptionUseCase

import a_plugin.LinkResult
import a_plugin.Outcome
import kotlinx.coroutines.flow.flow

import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository.FlexOptionsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.PostSuggestionsAsFlexOptionsModel
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher

internal class PostSuggestionAsFlexOptionUseCaseImpl(
    private val flexOptionsRepository: FlexOptionsRepository,
    private val refreshEventDispatcher: RefreshEventDispatcher,
) : PostSuggestionAsFlexOptionUseCase {
    /**
     * The repository call runs inside the flow builder, so nothing is posted until the flow is
     * collected, and each new collection posts again.
     */
    override suspend fun invoke(postSuggestionsAsFlexOptionsModel: PostSuggestionsAsFlexOptionsModel) = flow {
        emit(value = PostSuggestionAsFlexOptionUseCaseState.Loading)
        flexOptionsRepository.postSuggestionsAsFlexOptions(
            postSuggestionModel = postSuggestionsAsFlexOptionsModel,
        ).also {
            when (it) {
                is Outcome.Failure.ExceptionFailure -> {
                    // Throwable.message may be null, so a fixed text keeps the Failure message
                    // non-null.
                    emit(
                        value = PostSuggestionAsFlexOptionUseCaseState.Failure(
                            message = it.exception.message ?: "Post Flex Suggestions went wrong.",
                        ),
                    )
                }

                is Outcome.Success -> {
                    emit(
                        value = PostSuggestionAsFlexOptionUseCaseState.Success,
                    )
                    // The refresh event goes out only after Success has been emitted, and never on
                    // a failure path.
                    refreshEventDispatcher.dispatch(RefreshEvent.FlexOptionsAdded)
                }

                is Outcome.Failure.MappedFailure -> {
                    // Assumes this repository's mapped failures carry a LinkResult; all three link
                    // errors collapse into the same generic message.
                    when (it.error as LinkResult) {
                        is LinkResult.NotFound,
                        is LinkResult.TemplatedLinkError,
                        is LinkResult.Error,
                        -> {
                            emit(
                                value = PostSuggestionAsFlexOptionUseCaseState.Failure(
                                    message = "Link couldn't resolve",
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
