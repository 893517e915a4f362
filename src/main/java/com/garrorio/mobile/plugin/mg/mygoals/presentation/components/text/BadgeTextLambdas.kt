/*
 * Holds a reusable composable lambda that draws a "Correct" BadgeText with a checkmark icon,
 * colored from the theme's primary and onPrimary colors.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import com.garrorio.evromex.R

val correctBadgeText: @Composable () -> Unit = {
    val color = MaterialTheme.colorScheme.primary
    val contentColor = MaterialTheme.colorScheme.onPrimary
    BadgeText(
        text = "Correct",
        iconRes = R.drawable.ic_checkmark,
        color = color,
        contentColor = contentColor,
    )
}
