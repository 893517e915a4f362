/*
 * Sealed serializable base for answers, each tying an answerId to a questionId; subtypes encode
 * polymorphically.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models

import kotlinx.serialization.Serializable

@Serializable
sealed interface OnboardingAnswerDto {
    val answerId: String
    val questionId: String
}
