/*
 * Date is required, while description and items may each be null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase.models

data class UseCaseConfirm(
    val date: String,
    val description: String?,
    val items: List<String>?,
)
