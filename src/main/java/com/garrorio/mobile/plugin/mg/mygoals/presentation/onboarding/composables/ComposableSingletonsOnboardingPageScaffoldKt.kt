package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables

import a_plugin.xk1

import androidx.compose.runtime.Composable

// Scaffold content that renders nothing
@Composable
fun xk1.composeScaffoldContent() {
}
