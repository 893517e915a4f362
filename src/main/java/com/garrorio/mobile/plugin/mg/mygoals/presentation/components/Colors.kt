package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

import androidx.compose.ui.graphics.Color

/**
 * Fully opaque colour kept as a shared top-level constant.
 */
val pinkGoalColor = Color(0xFFD45B9F)
