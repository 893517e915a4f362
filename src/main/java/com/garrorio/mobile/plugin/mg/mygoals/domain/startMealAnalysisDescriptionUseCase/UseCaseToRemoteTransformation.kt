/*
 * Maps the domain confirm model onto the DTO that the repository posts.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase

import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.ConfirmDto
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase.models.UseCaseConfirm

/**
 * The arguments are positional, so their order must match ConfirmDto's constructor.
 */
fun UseCaseConfirm.toConfirmDto(): ConfirmDto = ConfirmDto(
    date,
    description,
    items
)
