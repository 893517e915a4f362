/*
 * Holds one onboarding answer for a question, keeping its value as a string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "RangeAnswer" serial name marks this subtype in polymorphic encoding.
 */
@Serializable
@SerialName("RangeAnswer")
data class RangeOnboardingAnswerDto(
    override val answerId: String,
    override val questionId: String,
    val value: String
) : OnboardingAnswerDto
