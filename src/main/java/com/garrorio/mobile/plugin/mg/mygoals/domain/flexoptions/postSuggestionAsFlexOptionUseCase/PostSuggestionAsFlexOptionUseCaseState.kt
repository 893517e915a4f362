/*
 * States a suggestion post reports: Loading and Success carry no data, while Failure carries a
 * message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postSuggestionAsFlexOptionUseCase

sealed class PostSuggestionAsFlexOptionUseCaseState {

    object Loading : PostSuggestionAsFlexOptionUseCaseState()

    object Success : PostSuggestionAsFlexOptionUseCaseState()

    data class Failure(val message: String) : PostSuggestionAsFlexOptionUseCaseState()
}
