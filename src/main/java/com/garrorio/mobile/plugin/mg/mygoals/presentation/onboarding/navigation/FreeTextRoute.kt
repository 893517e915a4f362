/*
 * Argument-free serializable object within the sealed onboarding route hierarchy.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation

import kotlinx.serialization.Serializable

@Serializable
object FreeTextRoute : OnboardingNavRoute
