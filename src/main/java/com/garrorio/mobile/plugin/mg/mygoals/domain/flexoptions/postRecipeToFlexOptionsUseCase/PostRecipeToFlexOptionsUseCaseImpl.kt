/*
 * Posts an item to flex options through the repository and turns the returned Outcome into
 * PostRecipeUseCaseState values on a flow. Each collection first emits Loading, then makes one
 * repository call, then emits exactly one Success or Failure. Nothing runs until the flow is
 * collected.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postRecipeToFlexOptionsUseCase

import a_plugin.Outcome
import a_plugin.LinkResult

import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository.FlexOptionsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models.PostRecipeUseCaseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PostRecipeToFlexOptionsUseCaseImpl(
    private val flexOptionsRepository: FlexOptionsRepository
): PostRecipeToFlexOptionsUseCase {

    /**
     * The repository call sits inside the flow builder, so every new collector triggers its own
     * separate post.
     */
    override suspend operator fun invoke(flexItemId: String) : Flow<PostRecipeUseCaseState> = flow {
        
        emit(PostRecipeUseCaseState.Loading)
        when (val result = flexOptionsRepository.postItemToFlexOptions(flexItemId)) {
            is Outcome.Success -> {
                emit(PostRecipeUseCaseState.Success)
            }
            is Outcome.Failure.MappedFailure -> {
                // every mapped error kind is reported with the same message
                val message = when (result.error as LinkResult) {
                    is LinkResult.NotFound,
                    is LinkResult.TemplatedLinkError,
                    is LinkResult.Error -> "Link couldn't resolve"
                }
                emit(PostRecipeUseCaseState.Failure(message))
            }
            is Outcome.Failure.ExceptionFailure -> {
                // Uses fixed fallback text when the exception's message is null, so Failure always
                // carries a non-null string.
                emit(PostRecipeUseCaseState.Failure(result.exception.message?: "Post recipe went wrong."))
            }
        }
    }


}
