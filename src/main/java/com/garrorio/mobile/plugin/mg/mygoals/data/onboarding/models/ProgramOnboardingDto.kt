/*
 * Serializable program onboarding payload: an id plus its ordered list of chapters.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models

import kotlinx.serialization.Serializable

@Serializable
data class ProgramOnboardingDto(
    val id: String,
    val chapters: List<ChapterDto>
)
