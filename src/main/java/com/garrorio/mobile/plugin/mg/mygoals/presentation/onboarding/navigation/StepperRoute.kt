/*
 * Serializable singleton onboarding route; as an object, it holds no per-instance data.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation

import kotlinx.serialization.Serializable

@Serializable
object StepperRoute : OnboardingNavRoute
