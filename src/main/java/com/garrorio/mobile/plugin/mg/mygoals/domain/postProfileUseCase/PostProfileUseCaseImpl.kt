/*
 * Builds a profile from the given time zone and a locale taken from the localization service, maps
 * it to the transfer object and hands it to the profile repository in one suspending call.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase

import a_plugin.LocalizationService
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.supportedLangParam
import com.garrorio.mobile.plugin.mg.mygoals.data.profile.repository.ProfileRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.models.UseCaseProfile

class PostProfileUseCaseImpl(
    private val profileRepository: ProfileRepository,
    private val localizationService: LocalizationService,
) : PostProfileUseCase {

    override suspend fun invoke(timeZone: String) {
        // activeApproach is left at its null default here.
        profileRepository.postProfile(
            UseCaseProfile(
                locale = supportedLangParam(localizationService),
                timezone = timeZone,
            ).toProfileDto()
        )
    }
}
