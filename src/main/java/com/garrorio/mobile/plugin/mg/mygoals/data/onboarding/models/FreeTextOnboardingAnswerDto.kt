/*
 * Free-text answer to one onboarding question; when encoded polymorphically, its type
 * discriminator is FreeTextAnswer.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("FreeTextAnswer")
data class FreeTextOnboardingAnswerDto(
    override val answerId: String,
    override val questionId: String,
    val value: String,
) :
    OnboardingAnswerDto
