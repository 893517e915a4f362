/*
 * Sealed base of every answer kind, so a when over it can be exhaustive.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.models

sealed interface MediatorOnboardingAnswer {
    val answerId: String
    val questionId: String
}
