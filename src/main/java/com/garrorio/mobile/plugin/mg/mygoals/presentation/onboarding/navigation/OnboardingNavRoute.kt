package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation

import kotlinx.serialization.Serializable

/**
 * Navigation routes for onboarding screens.
 */
@Serializable
sealed interface OnboardingNavRoute
