/*
 * Serializable singleton in the sealed onboarding route hierarchy; it carries no arguments.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation

import kotlinx.serialization.Serializable

@Serializable
object BodyCheckRoute : OnboardingNavRoute
