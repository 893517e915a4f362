/*
 * Sealed base for submitted answers, each carrying its answer and question ids.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

sealed interface OnboardingAnswer {
    val answerId: String
    val questionId: String
}
