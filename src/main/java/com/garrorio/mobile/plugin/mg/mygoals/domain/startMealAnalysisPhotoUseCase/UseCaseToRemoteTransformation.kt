/*
 * Maps meal analysis data between use case models and remote DTOs by copying each field by name,
 * with no conversion or validation.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase

import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.ConfirmDto
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.IdentifyDto
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.UrlDto
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase.models.UseCaseConfirm
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase.models.UseCaseIdentify
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase.models.UseCaseUrl

/**
 * The receiver is the UseCaseConfirm imported from the description use case package, not the
 * same-named class in this package's models.
 */
internal fun UseCaseConfirm.toConfirmDto() =
    ConfirmDto(
        date = date,
        description = description,
        items = items,
    )

internal fun IdentifyDto.toUseCaseIdentify() =
    UseCaseIdentify(
        dishes = dishes,
        image = image,
    )

/**
 * Copies all nine fields from UrlDto unchanged, so a field added on one side must be added on the
 * other.
 */
internal fun UrlDto.toUseCaseUrl() =
    UseCaseUrl(
        algorithm = algorithm,
        contentType = contentType,
        credential = credential,
        date = date,
        key = key,
        policy = policy,
        securityToken = securityToken,
        signature = signature,
        url = url,
    )
