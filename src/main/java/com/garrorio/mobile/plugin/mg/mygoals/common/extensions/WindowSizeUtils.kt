package com.garrorio.mobile.plugin.mg.mygoals.common.extensions

import a_plugin.currentWindowInfo

import androidx.compose.runtime.Composable

// Windows at least 600dp wide count as tablet.
@Composable
fun isTablet(): Boolean = currentWindowInfo().sizeClass.minWidthDp >= 600
