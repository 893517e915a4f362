/*
 * Contract for removing one item by its id, reported as a flow of states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.removeFlexOptions

import kotlinx.coroutines.flow.Flow


interface RemoveFlexOptionUseCase {
    suspend operator fun invoke(itemId: String): Flow<RemoveFlexOptionUseCaseState>
}
