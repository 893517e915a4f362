package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Stores and exposes the onboarding completion state.
 */
class OnboardingCompletionStore {
    /**
     * Starts false. StateFlow skips values equal to the current one, so repeated markAsCompleted
     * or reset calls cause no extra emissions.
     */
    private val _isOnboardingCompleted = MutableStateFlow(false)
    /**
     * Read-only view, so only this class can change the flag.
     */
    val isOnboardingCompleted = _isOnboardingCompleted.asStateFlow()

    /** Marks the onboarding as completed. */
    fun markAsCompleted() {
        _isOnboardingCompleted.update { true }
    }

    /** Resets the onboarding completion state. */
    fun reset() {
        _isOnboardingCompleted.update { false }
    }
}
