/*
 * Models the mediator's progress as three separate phases: setup, submission and reset. Each phase
 * moves from a loading object to a success object or to a failure, and being sealed lets a when
 * over the state be exhaustive.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

sealed class OnboardingMediatorState {

    sealed class Setup : OnboardingMediatorState() {
        object Loading : Setup()
        object Ready : Setup()
        /**
         * Both fields default to null, so a failure may carry a raw message, a string resource id,
         * both or neither, and readers must handle the empty case.
         */
        data class Failure(
            val message: String? = null,
            val messageResId: Int? = null,
        ) : Setup()
    }

    sealed class Submission : OnboardingMediatorState() {
        object Loading : Submission()
        object Success : Submission()
        data class Failure(
            val message: String? = null,
            val messageResId: Int? = null,
        ) : Submission()
    }

    sealed class Reset : OnboardingMediatorState() {
        object Loading : Reset()
        object Success : Reset()
        /**
         * Unlike the other two failures, a reset failure always carries a non-null text message
         * and no resource id.
         */
        data class Failure(val message: String) : Reset()
    }
}
