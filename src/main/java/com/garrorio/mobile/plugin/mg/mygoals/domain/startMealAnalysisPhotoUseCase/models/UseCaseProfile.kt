/*
 * Wraps a single required activePhase string and has no other fields.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase.models

data class UseCaseProfile(
    val activePhase: String,
)
