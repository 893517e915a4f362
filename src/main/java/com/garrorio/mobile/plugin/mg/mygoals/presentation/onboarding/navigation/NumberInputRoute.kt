/*
 * Serializable singleton route in the sealed onboarding hierarchy; it takes no arguments.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation

import kotlinx.serialization.Serializable

@Serializable
object NumberInputRoute : OnboardingNavRoute
