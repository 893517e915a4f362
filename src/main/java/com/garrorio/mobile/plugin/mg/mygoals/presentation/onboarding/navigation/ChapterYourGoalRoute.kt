/*
 * Stateless serializable object that is one case of the sealed onboarding route interface.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation

import kotlinx.serialization.Serializable

@Serializable
object ChapterYourGoalRoute : OnboardingNavRoute
