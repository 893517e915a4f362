/*
 * Wraps a list of consumed and planned counts per food category.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

data class UseCaseFoodVariety(
    val categories: List<UseCaseFoodVarietyCategory>,
)
