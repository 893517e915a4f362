package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.getFlexSuggestions

import a_plugin.rq4
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.FlexOptionsUseCaseState

/**
 * Uses the same state type as GetFlexOptionsUseCase, so both can share one consumer.
 */
interface GetFlexSuggestionsUseCase {
    suspend operator fun invoke(): rq4<FlexOptionsUseCaseState>
}
