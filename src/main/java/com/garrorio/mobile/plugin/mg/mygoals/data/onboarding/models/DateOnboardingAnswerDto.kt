/*
 * Serializable date answer to an onboarding question, keeping the date as an unparsed string under
 * the "DateAnswer" type tag.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("DateAnswer")
data class DateOnboardingAnswerDto(override val answerId: String, override val questionId: String, val value: String) :
    OnboardingAnswerDto
