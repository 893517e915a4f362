/*
 * Screen state: loading, failed, or loaded with optional onboarding-reset progress and error.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.demo

sealed class DemoViewState {
    data class Success(
        val onboardingResetLoading: Boolean = false,
        val onboardingResetError: String? = null,
    ) : DemoViewState()

    object Loading : DemoViewState()
    object Error : DemoViewState()
}
