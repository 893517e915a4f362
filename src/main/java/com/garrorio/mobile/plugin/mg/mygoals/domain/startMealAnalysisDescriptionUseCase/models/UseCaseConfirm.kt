/*
 * Holds a date with an optional description and an optional list of item strings.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase.models

data class UseCaseConfirm(
    val date: String,
    val description: String?,
    val items: List<String>?
)
