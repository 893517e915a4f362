/*
 * Defines the contract for posting suggestions as flex options, which reports progress as a flow
 * of loading, success or failure states instead of one result.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postSuggestionAsFlexOptionUseCase


import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.PostSuggestionsAsFlexOptionsModel
import kotlinx.coroutines.flow.Flow

/**
 * A use case to post suggestions as a FlexOption.
 */
internal interface PostSuggestionAsFlexOptionUseCase {
    suspend operator fun invoke(
        postSuggestionsAsFlexOptionsModel: PostSuggestionsAsFlexOptionsModel,
    ): Flow<PostSuggestionAsFlexOptionUseCaseState>
}
