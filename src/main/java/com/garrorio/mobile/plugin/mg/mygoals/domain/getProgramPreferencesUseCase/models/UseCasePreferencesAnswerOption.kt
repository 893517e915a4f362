/*
 * Sealed base of answer kinds, letting when expressions cover them exhaustively.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models

sealed interface UseCasePreferencesAnswerOption {
    val type: String
    val id: String
}
