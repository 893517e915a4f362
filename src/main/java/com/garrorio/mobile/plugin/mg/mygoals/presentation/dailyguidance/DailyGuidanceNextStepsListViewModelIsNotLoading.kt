/*
 * Checks whether a preferences-update state has left Loading and now holds a final result.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance

import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.UpdateProgramPreferencesUseCaseState

private suspend fun isNotLoading(state: UpdateProgramPreferencesUseCaseState) =
    state !is UpdateProgramPreferencesUseCaseState.Loading
