/*
 * Argument-free serializable object implementing the sealed onboarding route interface.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation

import kotlinx.serialization.Serializable

@Serializable
object SingleChoiceRoute : OnboardingNavRoute
