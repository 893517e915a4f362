/*
 * Contract that takes a flex item id and returns a Flow of PostRecipeUseCaseState updates for
 * callers to collect.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postRecipeToFlexOptionsUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models.PostRecipeUseCaseState
import kotlinx.coroutines.flow.Flow

interface PostRecipeToFlexOptionsUseCase {
    suspend operator fun invoke(flexItemId: String): Flow<PostRecipeUseCaseState>
}
