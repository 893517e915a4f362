/*
 * Planned recipe items grouped into four meal lists.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

/**
 * Each list defaults to empty, so omitted meals are never null.
 */
data class UseCaseMealPlan(
    val breakfast: List<UseCasePlannedRecipePlanItem> = emptyList(),
    val dinner: List<UseCasePlannedRecipePlanItem> = emptyList(),
    val lunch: List<UseCasePlannedRecipePlanItem> = emptyList(),
    val other: List<UseCasePlannedRecipePlanItem> = emptyList(),
)
