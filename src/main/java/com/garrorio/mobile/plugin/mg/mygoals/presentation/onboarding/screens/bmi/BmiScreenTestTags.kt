/*
 * Keeps the gauge's tag string in one constant shared by its users.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi

object BmiScreenTestTags {
    const val GAUGE_TAG = "bmi_gauge_tag"
}
