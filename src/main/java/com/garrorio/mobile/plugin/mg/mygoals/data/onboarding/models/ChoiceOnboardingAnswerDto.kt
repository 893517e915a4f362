/*
 * Holds one answer to an onboarding question, linking the answer and question ids to the ids of
 * the selected choices.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ChoiceAnswer")
data class ChoiceOnboardingAnswerDto(
    override val answerId: String,
    override val questionId: String,
    val selectedChoiceIds: List<String>,
) : OnboardingAnswerDto
