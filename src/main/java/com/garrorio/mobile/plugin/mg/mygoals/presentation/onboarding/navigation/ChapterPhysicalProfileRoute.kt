/*
 * Serializable singleton route in the sealed onboarding hierarchy; it holds no state.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation

import kotlinx.serialization.Serializable

@Serializable
object ChapterPhysicalProfileRoute : OnboardingNavRoute
