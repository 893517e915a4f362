/*
 * Declares a callable use case that takes a meal description and returns a flow of untyped values.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase

import kotlinx.coroutines.flow.Flow


public interface StartMealAnalysisDescriptionUseCase {
    public operator fun invoke(
        description: String,
        errorGeneric: String,
    ): Flow<Any>
}
