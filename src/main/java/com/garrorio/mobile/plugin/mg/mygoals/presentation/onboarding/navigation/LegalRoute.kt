/*
 * Serializable singleton implementing the sealed onboarding route interface, with no fields.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation

import kotlinx.serialization.Serializable

@Serializable
object LegalRoute : OnboardingNavRoute
