package com.garrorio.mobile.plugin.mg.mygoals.common.extensions

import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable

// Windows at least 600dp wide count as tablet.
@Composable
fun isTablet(): Boolean = currentWindowAdaptiveInfo().windowSizeClass.minWidthDp >= 600
