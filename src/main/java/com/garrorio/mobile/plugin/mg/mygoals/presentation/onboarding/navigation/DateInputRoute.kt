/*
 * Serializable singleton onboarding route; being an object, it carries no parameters.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation

import kotlinx.serialization.Serializable

@Serializable
object DateInputRoute : OnboardingNavRoute
