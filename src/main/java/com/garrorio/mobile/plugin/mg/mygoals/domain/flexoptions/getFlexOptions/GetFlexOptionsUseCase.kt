package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.getFlexOptions

import a_plugin.rq4
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.FlexOptionsUseCaseState

/**
 * Declared as an operator invoke, so callers run the use case with plain call syntax.
 */
interface GetFlexOptionsUseCase {
    suspend operator fun invoke(): rq4<FlexOptionsUseCaseState>
}
