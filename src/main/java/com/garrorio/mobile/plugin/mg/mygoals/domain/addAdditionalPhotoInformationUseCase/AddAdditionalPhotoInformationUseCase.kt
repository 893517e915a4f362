/*
 * Contract for confirming a meal analysis with a description and optional items, reporting
 * progress as a flow of states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.addAdditionalPhotoInformationUseCase

import kotlinx.coroutines.flow.Flow

interface AddAdditionalPhotoInformationUseCase {
    operator fun invoke(
        mealAnalysisId: String,
        description: String,
        items: List<String>?,
        date: String,
    ): Flow<PhotoInformationUseCaseState>
}
