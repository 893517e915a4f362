/*
 * Contract whose invocation returns a flow of use-case states for flex options.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.getFlexOptions

import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.FlexOptionsUseCaseState
import kotlinx.coroutines.flow.Flow

interface GetFlexOptionsUseCase {
    suspend operator fun invoke(): Flow<FlexOptionsUseCaseState>
}
