/*
 * Consumed and planned counts for one food variety category key.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

data class UseCaseFoodVarietyCategory(
    val consumedCount: Int,
    val plannedCount: Int,
    val key: UseCaseFoodVarietyCategoryKey,
)
