/*
 * Copies each field of the domain profile, including a null activeApproach, one-to-one into the
 * posted transfer object.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase

import com.garrorio.mobile.plugin.mg.mygoals.data.profile.models.PostProfileDto
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.models.UseCaseProfile

fun UseCaseProfile.toProfileDto() = PostProfileDto(
    activeApproach = activeApproach,
    locale = locale,
    timezone = timezone,
)
