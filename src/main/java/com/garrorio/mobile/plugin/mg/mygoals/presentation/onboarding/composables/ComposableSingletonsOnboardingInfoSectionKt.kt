/*
 * Renders one info section with a fixed title and example activity text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables

import androidx.compose.runtime.Composable

@Composable
fun composeLightTrainingInfoSection() = OnboardingInfoSection(
    "Light training",
    "Quick walks, slow runs, Nordic walking, light yoga, pilates, etc."
)
