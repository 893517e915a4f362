package com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.models

/**
 * User profile information that should be saved on API.
 *
 * @param locale for detecting the language.
 * @param timezone to be updated.
 * @param activeApproach of the profile.
 */
data class UseCaseProfile(
    val activeApproach: List<String>? = null,
    val locale: String,
    val timezone: String,
)
