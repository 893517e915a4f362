package com.garrorio.mobile.plugin.mg.mygoals.presentation.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.garrorio.evromex.R

/** The My goals screens' theme is the app's design-system theme. */
typealias MyGoalsTheme = a_plugin.AppTheme

/** The spacing steps of the My goals screens, on the design system's spacing scale. */
@Composable
@ReadOnlyComposable
fun spacingS(): Dp = dimensionResource(R.dimen.spacing_1s)

@Composable
@ReadOnlyComposable
fun spacingM(): Dp = dimensionResource(R.dimen.spacing_2s)

@Composable
@ReadOnlyComposable
fun spacingL(): Dp = dimensionResource(R.dimen.spacing_3s)

@Composable
@ReadOnlyComposable
fun spacingXl(): Dp = dimensionResource(R.dimen.spacing_4s)

@Composable
@ReadOnlyComposable
fun spacingXxl(): Dp = dimensionResource(R.dimen.spacing_6s)
