package com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase

import a_plugin.rq4

public interface StartMealAnalysisDescriptionUseCase {
    /**
     * Emits Any, so collectors must check each value's type.
     */
    public operator fun invoke(
        description: String,
        errorGeneric: String,
    ): rq4<Any>
}
