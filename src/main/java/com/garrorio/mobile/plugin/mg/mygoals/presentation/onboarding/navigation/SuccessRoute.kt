/*
 * Declares a stateless serializable singleton that implements OnboardingNavRoute.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation

import kotlinx.serialization.Serializable

@Serializable
object SuccessRoute : OnboardingNavRoute
