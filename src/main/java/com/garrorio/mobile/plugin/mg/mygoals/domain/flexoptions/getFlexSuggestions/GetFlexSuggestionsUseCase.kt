/*
 * Contract whose invocation returns a flow of use-case states for flex suggestions.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.getFlexSuggestions

import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.FlexOptionsUseCaseState
import kotlinx.coroutines.flow.Flow

interface GetFlexSuggestionsUseCase {
    suspend operator fun invoke(): Flow<FlexOptionsUseCaseState>
}
